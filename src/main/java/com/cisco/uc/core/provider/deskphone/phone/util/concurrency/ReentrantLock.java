/*
 * Keeps an owning thread and a hold count under this object's own monitor. acquire either adds a
 * hold for the owner or waits on the monitor until owner_ is null. release takes one hold off and
 * wakes every waiter when the count reaches zero.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * A lock that the thread holding it may acquire again; each acquire needs its own release, and
 * the lock is free for other threads once the count is back to zero. A release by a thread that
 * does not hold the lock is ignored, so callers can release in a finally block even when the
 * acquire was interrupted.
 */
public class ReentrantLock implements Sync {

    /**
     * Null exactly when holds_ is 0: acquire sets both together, and release clears owner_ only
     * when the count drops to zero.
     */
    private Thread owner_ = null;

    private long holds_ = 0;

    @Override
    public void acquire() throws InterruptedException {
        // A pending interrupt is reported at once, even for a re-entrant acquire by the owner, and
        // Thread.interrupted() clears the flag as it checks it.
        if (Thread.interrupted()) throw new InterruptedException();
        Thread caller = Thread.currentThread();
        synchronized (this) {
            if (caller == owner_) {
                ++holds_;
                return;
            }
            while (owner_ != null) {
                // Other monitors may share this object (it can be handed to a state as its lock),
                // so every waiter is woken on release.
                wait();
            }
            owner_ = caller;
            holds_ = 1;
        }
    }

    @Override
    public synchronized void release() {
        if (Thread.currentThread() != owner_) {
            return;
        }
        if (--holds_ == 0) {
            owner_ = null;
            notifyAll();
        }
    }

    /**
     * Number of holds of the current owner, 0 when free.
     */
    public synchronized long holds() {
        return holds_;
    }
}
