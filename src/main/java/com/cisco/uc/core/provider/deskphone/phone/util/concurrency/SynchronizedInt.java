/*
 * Holds one int whose get and set each synchronize on lock_, a monitor fixed at construction.
 * Subclasses and other objects that share the same monitor therefore see one another's changes in
 * order.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * An int whose reads and writes are done under a lock object, by default the SynchronizedInt
 * itself. Subclasses use lock_ to group several steps into one.
 */
public class SynchronizedInt {

    protected final Object lock_;

    protected int value_;

    public SynchronizedInt(int initialValue) {
        this.lock_ = this;
        this.value_ = initialValue;
    }

    /**
     * Uses lock as the lock object, so that several variables can share one lock.
     */
    public SynchronizedInt(int initialValue, Object lock) {
        this.lock_ = lock;
        this.value_ = initialValue;
    }

    /**
     * Declared final, so every subclass reads under the same monitor that its set writes under.
     */
    public final int get() {
        synchronized (lock_) {
            return value_;
        }
    }

    /**
     * Sets the value and returns the one it had before.
     */
    public int set(int newValue) {
        synchronized (lock_) {
            int old = value_;
            value_ = newValue;
            return old;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(get());
    }
}
