/*
 * Holds one boolean guarded by this object's monitor: the setters change it and wake every waiting
 * thread, and the two wait methods block for up to the given time until the wanted value appears.
 */
package com.cisco.uc.core.provider.deskphone;

/**
 * Re-usable boolean semaphore class
 */
public class BooleanSemaphore {

    private boolean bool;

    public BooleanSemaphore(boolean bool) {
        this.bool = bool;
    }

    public synchronized void setTrue() {
        bool = true;
        notifyAll();
    }

    public synchronized void setFalse() {
        bool = false;
        notifyAll();
    }

    public synchronized boolean waitForTrue(int timeInMillis) {
        if (!bool) {
            try {
                // This waits only once, so a timeout, any notify or an interrupt ends it, and
                // callers must check the returned value. A timeout of 0 waits until notified.
                wait(timeInMillis);
            } catch (InterruptedException e) {
            }
        }
        return bool;
    }

    public synchronized boolean waitForFalse(int timeInMillis) {
        if (bool) {
            try {
                wait(timeInMillis);
            } catch (InterruptedException e) {
            }
        }
        return bool;
    }

    public synchronized boolean isTrue() {
        return bool;
    }
}
