/*
 * Extends SynchronizedInt so that every set wakes all threads waiting on lock_. The when methods
 * loop on lock_.wait() until the value passes their test, then run the action while still inside
 * the monitor. The action therefore sees the value that passed, and no set on the same monitor can
 * change it first.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * A SynchronizedInt that threads can wait on until its value meets a condition. Every change
 * wakes the waiters, which check the condition again. The optional action runs under the lock
 * once the condition holds, before the wait returns.
 */
public class WaitableInt extends SynchronizedInt {

    public WaitableInt(int initialValue) {
        super(initialValue);
    }

    public WaitableInt(int initialValue, Object lock) {
        super(initialValue, lock);
    }

    @Override
    public int set(int newValue) {
        // super.set enters lock_ again, which nests because Java monitors are re-entrant.
        // notifyAll runs even when newValue equals the old value.
        synchronized (lock_) {
            int old = super.set(newValue);
            lock_.notifyAll();
            return old;
        }
    }

    /**
     * Waits until the value equals c, then runs action (if not null).
     */
    public void whenEqual(int c, Runnable action) throws InterruptedException {
        synchronized (lock_) {
            // A loop instead of a single test, because notifyAll wakes waiters whose condition may
            // still be false, and wait may also return spuriously.
            while (!BinaryEqualCondition.getInstance().eval(value_, c)) {
                lock_.wait();
            }
            if (action != null) action.run();
        }
    }

    /**
     * Waits at most msecs milliseconds for the value to equal c. Runs action and returns true when
     * it does, else returns false without running action.
     */
    public boolean whenEqual(int c, long msecs, Runnable action) throws InterruptedException {
        synchronized (lock_) {
            // The deadline is fixed once before the loop, so each wake-up waits only the time
            // left. Example: with msecs 500, a wake at 200 ms that still fails the test waits 300
            // ms more.
            long deadline = System.currentTimeMillis() + msecs;
            while (!BinaryEqualCondition.getInstance().eval(value_, c)) {
                long left = deadline - System.currentTimeMillis();
                // Also handles msecs of zero or less, which return false at once unless the value
                // already matches; wait(0) would wait without limit.
                if (left <= 0) {
                    return false;
                }
                lock_.wait(left);
            }
            if (action != null) action.run();
            return true;
        }
    }

    /**
     * Waits until cond holds for the value, then runs action (if not null).
     */
    public void whenCondition(Condition cond, Runnable action) throws InterruptedException {
        synchronized (lock_) {
            while (!cond.eval(value_)) {
                lock_.wait();
            }
            if (action != null) action.run();
        }
    }

    /**
     * Waits at most msecs milliseconds for cond to hold. Runs action and returns true when it
     * does, else returns false without running action.
     */
    public boolean whenCondition(Condition cond, long msecs, Runnable action) throws InterruptedException {
        synchronized (lock_) {
            long deadline = System.currentTimeMillis() + msecs;
            while (!cond.eval(value_)) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return false;
                }
                lock_.wait(left);
            }
            if (action != null) action.run();
            return true;
        }
    }
}
