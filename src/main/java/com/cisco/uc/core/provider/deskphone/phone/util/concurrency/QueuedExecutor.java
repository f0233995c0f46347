/*
 * Uses two monitors: this object guards thread_, and queue_ guards the command list. Code that
 * needs both always takes this first, then queue_, which keeps execute and the worker's exit from
 * deadlocking. The worker pulls commands with takeTask, waits on the optional Sync for each one,
 * and on exit checks whether more work arrived after the end marker.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

import java.util.LinkedList;

/**
 * An executor that runs commands one after another, in the order they were handed in, on a
 * single worker thread of the given name. The thread is started by the first execute and ends
 * after shutdownAfterProcessingCurrentlyQueuedTasks once the commands queued before it have run;
 * a later execute starts a new one.
 * <p>
 * When built with a Sync, the worker acquires it before running each command, so the queue
 * holds its commands until the Sync lets them pass (a Latch, for example, holds them until its
 * release and then lets everything through).
 */
public class QueuedExecutor implements Executor {

    /** Queued marker that ends the worker thread once it reaches the head of the queue. */
    private static final Runnable END_TASK = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Given to every worker thread this executor starts, including restarts.
     */
    private final String threadName_;

    /**
     * May be null; it is then skipped and commands run as soon as they are taken.
     */
    private final Sync sync_;

    /**
     * A raw list of Runnables guarded by its own monitor. It also holds the END_TASK markers.
     */
    private final LinkedList queue_ = new LinkedList();

    /**
     * Guarded by this object's monitor; null whenever no worker runs.
     */
    private Thread thread_;

    public QueuedExecutor(String threadName) {
        this(threadName, null);
    }

    public QueuedExecutor(String threadName, Sync sync) {
        this.threadName_ = threadName;
        this.sync_ = sync;
    }

    /**
     * The Sync the worker acquires before each command, or null when there is none.
     */
    public Sync getSync() {
        return sync_;
    }

    /**
     * The worker thread, or null while none runs.
     */
    public synchronized Thread getThread() {
        return thread_;
    }

    @Override
    public void execute(Runnable command) throws InterruptedException {
        // Clears and reports the caller's interrupt before queuing, so an interrupted caller adds
        // nothing.
        if (Thread.interrupted()) throw new InterruptedException();
        synchronized (this) {
            // Makes sure a worker exists. It is done under this object's lock, so a worker that is
            // ending cannot clear thread_ between the check and the enqueue.
            restart();
            synchronized (queue_) {
                queue_.addLast(command);
                // Wakes a worker that waits in takeTask for an empty queue to fill.
                queue_.notifyAll();
            }
        }
    }

    /**
     * Lets the commands already queued run and then ends the worker thread. Commands handed in
     * later run on a new thread.
     */
    public synchronized void shutdownAfterProcessingCurrentlyQueuedTasks() {
        // With no worker there is nothing to end, and no marker is left behind to stop a later
        // thread.
        if (thread_ == null) {
            return;
        }
        synchronized (queue_) {
            queue_.addLast(END_TASK);
            queue_.notifyAll();
        }
    }

    /**
     * Starts the worker thread unless one is running.
     */
    public synchronized void restart() {
        if (thread_ == null) {
            thread_ = new Thread(new RunLoop(), threadName_);
            // A daemon worker does not keep the JVM alive, so queued commands may never run if the
            // application exits.
            thread_.setDaemon(true);
            thread_.start();
        }
    }

    /**
     * Called by the worker thread as it ends.
     */
    protected synchronized void clearThread() {
        thread_ = null;
    }

    private Runnable takeTask() throws InterruptedException {
        synchronized (queue_) {
            // Loops so a wake-up that finds the queue still empty waits again.
            while (queue_.isEmpty()) {
                queue_.wait();
            }
            return (Runnable) queue_.removeFirst();
        }
    }

    private class RunLoop implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    Runnable task = takeTask();
                    // Compared by identity, since only the shared marker instance ends the loop.
                    if (task == END_TASK) {
                        break;
                    }
                    if (sync_ != null) {
                        // For example, with a closed Latch the worker takes one command and blocks
                        // here until release; after that every command passes straight through.
                        sync_.acquire();
                    }
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        // one failing command does not stop the queue
                        Thread t = Thread.currentThread();
                        // A RuntimeException goes to the thread's handler and the loop moves on to
                        // the next command. An Error is not caught, so it ends the worker through
                        // the finally block.
                        t.getUncaughtExceptionHandler().uncaughtException(t, e);
                    }
                }
            } catch (InterruptedException e) {
                // ends the worker
            } finally {
                // Takes this object's lock before queue_, in the same order as execute, so the two
                // cannot deadlock.
                synchronized (QueuedExecutor.this) {
                    clearThread();
                    // commands handed in after the end marker get a new worker
                    synchronized (queue_) {
                        // Example: execute A, shutdown, execute B leaves the queue as A, END, B
                        // while the old thread is still set. The worker runs A, stops at END,
                        // finds B here and starts a new worker for it.
                        if (!queue_.isEmpty()) {
                            restart();
                        }
                    }
                }
            }
        }
    }
}
