package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * A lock, latch or other gate that threads pass through: acquire waits until the gate lets the
 * caller pass, release opens it again (or for good, depending on the kind).
 */
public interface Sync {

    /**
     * Waits until the gate can be passed.
     * @throws InterruptedException if the waiting thread is interrupted
     */
    public void acquire() throws InterruptedException;

    /**
     * Lets a waiting (or the next) thread pass.
     */
    public void release();
}
