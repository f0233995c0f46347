/*
 * Implements a one-shot gate over the object's own monitor: release sets a flag and wakes every
 * waiter, and acquire blocks until the flag is set.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * A gate that starts closed and, once released, stays open for good: acquire waits until the
 * first release and passes at once after it.
 */
public class Latch implements Sync {

    /**
     * Guarded by this object's monitor; once true it never goes back to false.
     */
    private boolean latched_ = false;

    @Override
    public void acquire() throws InterruptedException {
        // Checked before waiting, so an interrupted caller fails at once even when the latch is
        // already open.
        if (Thread.interrupted()) throw new InterruptedException();
        synchronized (this) {
            // The loop guards against spurious wake-ups; only the flag decides when to pass.
            while (!latched_) {
                wait();
            }
        }
    }

    @Override
    public synchronized void release() {
        // Calling release again changes nothing, and waiters woken by notifyAll recheck the flag
        // before passing.
        latched_ = true;
        notifyAll();
    }
}
