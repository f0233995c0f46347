/*
 * Starts a fresh thread for each command and returns without waiting for it; a pending interrupt
 * on the calling thread refuses the command instead.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * An executor that runs each command in a new thread of its own.
 */
public class ThreadedExecutor implements Executor {

    @Override
    public synchronized void execute(Runnable command) throws InterruptedException {
        if (Thread.interrupted()) throw new InterruptedException();
        Thread thread = new Thread(command);
        thread.start();
    }
}
