/*
 * Stateless equality test shared through one instance; each eval overload returns whether its two
 * arguments are equal under Java's primitive == rules.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

public class BinaryEqualCondition implements BinaryCondition {

    /**
     * Built when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final BinaryEqualCondition instance = new BinaryEqualCondition();

    public static BinaryEqualCondition getInstance() {
        return (instance);
    }

    private BinaryEqualCondition() {
        // Disable for explicit creation
    }

    @Override
    public boolean eval(boolean condition, boolean val) {
        return (condition == val);
    }

    @Override
    public boolean eval(char condition, char val) {
        return (condition == val);
    }

    @Override
    public boolean eval(byte condition, byte val) {
        return (condition == val);
    }

    @Override
    public boolean eval(short condition, short val) {
        return (condition == val);
    }

    @Override
    public boolean eval(int condition, int val) {
        return (condition == val);
    }

    /**
     * The int argument is widened to long before comparing, so eval(5L, 5) is true.
     */
    @Override
    public boolean eval(long condition, int val) {
        return (condition == val);
    }

    /**
     * A NaN argument makes == false even against itself, while -0.0f equals 0.0f.
     */
    @Override
    public boolean eval(float condition, float val) {
        return (condition == val);
    }

    @Override
    public boolean eval(double condition, double val) {
        return (condition == val);
    }

}
