/*
 * Stateless inequality test shared through one instance; each overload returns the plain !=
 * result, which is always the opposite of the matching equality condition's answer.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

public class BinaryNotEqualCondition implements BinaryCondition {

    private static final BinaryNotEqualCondition instance = new BinaryNotEqualCondition();

    public static BinaryNotEqualCondition getInstance() {
        return (instance);
    }

    private BinaryNotEqualCondition() {
    }

    @Override
    public boolean eval(boolean condition, boolean val) {
        // For booleans this is exclusive-or: true only when exactly one argument is true.
        return condition != val;
    }

    @Override
    public boolean eval(char condition, char val) {
        return condition != val;
    }

    @Override
    public boolean eval(byte condition, byte val) {
        return condition != val;
    }

    @Override
    public boolean eval(short condition, short val) {
        return condition != val;
    }

    @Override
    public boolean eval(int condition, int val) {
        return condition != val;
    }

    @Override
    public boolean eval(long condition, int val) {
        return condition != val;
    }

    /**
     * NaN differs from everything, so eval(NaN, NaN) is true; -0.0f and 0.0f count as equal.
     */
    @Override
    public boolean eval(float condition, float val) {
        return condition != val;
    }

    @Override
    public boolean eval(double condition, double val) {
        return condition != val;
    }

}
