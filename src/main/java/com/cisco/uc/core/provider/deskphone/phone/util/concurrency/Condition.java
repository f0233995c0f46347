/*
 * Single-value test: each eval overload checks one primitive value against criteria held by the
 * implementing object.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

public interface Condition {
    
    public boolean eval(boolean val);
    public boolean eval(char val);
    public boolean eval(byte val);
    public boolean eval(short val);
    public boolean eval(int val);
    public boolean eval(long val);
    public boolean eval(float val);
    public boolean eval(double val);
}
