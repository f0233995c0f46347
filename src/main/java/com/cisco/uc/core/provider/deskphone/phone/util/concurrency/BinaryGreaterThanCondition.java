/*
 * Stateless strict-greater test shared through one instance; numbers and chars use >, and booleans
 * rank true above false.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

public class BinaryGreaterThanCondition implements BinaryCondition {

    private static final BinaryGreaterThanCondition instance = new BinaryGreaterThanCondition();

    /**
     * Returns the single shared instance; the private constructor keeps it the only one.
     */
    public static BinaryGreaterThanCondition getInstance() {
        return (instance);
    }

    private BinaryGreaterThanCondition() {
        // Disable for explicit creation
    }

    @Override
    public boolean eval(boolean condition, boolean val) {
        // Only (true, false) passes; equal booleans such as (true, true) yield false.
        return ((condition == true) && (val != true));
    }

    @Override
    public boolean eval(char condition, char val) {
        return (condition > val);
    }

    @Override
    public boolean eval(byte condition, byte val) {
        return (condition > val);
    }

    @Override
    public boolean eval(short condition, short val) {
        return (condition > val);
    }

    @Override
    public boolean eval(int condition, int val) {
        return (condition > val);
    }

    /**
     * val is widened to long, so eval(3000000000L, Integer.MAX_VALUE) is true without overflow.
     */
    @Override
    public boolean eval(long condition, int val) {
        return (condition > val);
    }

    /**
     * NaN on either side yields false.
     */
    @Override
    public boolean eval(float condition, float val) {
        return (condition > val);
    }

    @Override
    public boolean eval(double condition, double val) {
        return (condition > val);
    }

}
