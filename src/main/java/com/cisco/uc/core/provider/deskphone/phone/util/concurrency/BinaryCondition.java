package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * Classes implementing this interface take a two condition values and return a
 * boolean.
 */

public interface BinaryCondition {

    /**
     * condition is the left operand, so eval(a, b) reads as "a OP b".
     */
    public boolean eval(boolean condition, boolean val);

    public boolean eval(char condition, char val);

    public boolean eval(byte condition, byte val);

    public boolean eval(short condition, short val);

    public boolean eval(int condition, int val);

    /**
     * Here val is an int, not a long. It is widened to long before comparing.
     */
    public boolean eval(long condition, int val);

    public boolean eval(float condition, float val);

    public boolean eval(double condition, double val);

}
