/*
 * Runs submitted Runnables on a capped pool of worker threads, which are created lazily, one per
 * enqueue, until the cap is reached. Each enqueue appends the task to a normal or a high-priority
 * list, then wakes one idle worker or starts a new one. Workers take high-priority tasks first and
 * run them. When both lists are empty, a worker registers itself as idle and blocks until
 * startWorker wakes it. Locks are taken in the order normal list then high-priority list, and idle
 * list then a worker's own monitor.
 */
package com.cisco.uc.core.common.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.util.LinkedList;

import org.apache.commons.logging.Log;

public class WorkQueue
{
    static Log m_logger = LoggingMgr.getLogger(WorkQueue.class.getPackage().getName());

    private LinkedList m_tasks; // list of Runnables
    private LinkedList m_highPrioTasks; // list of Runnables
    private LinkedList m_idleThreads; // list of WorkThreads
    private String m_name;
    private int m_threadCount;

    /**
     * Counts workers started so far and also numbers their thread names, such as "WQ-A1". It only
     * grows, since each worker's run loop never returns.
     */
    private int m_threadCreatedCount = 0;

    public WorkQueue(String name, int threadCount)
    {
        m_tasks = new LinkedList();
        m_highPrioTasks = new LinkedList();
        if (threadCount <= 0)
            throw new IllegalArgumentException("Thread count must be positive.");

        // A null name falls back to a default for thread names and task logs, though the creation
        // log below prints the argument as passed.
        if (name == null)
            m_name = "DefaultWorkQueue";
        else
            m_name = name;

        m_threadCount = threadCount;

        m_idleThreads = new LinkedList();
        if (m_logger.isInfoEnabled())
            m_logger.info("Work queue " + name + " created, threads = " + threadCount);
    }

    public void enqueue(Runnable task)
    {
        synchronized (m_tasks) {
            m_tasks.addLast(task);
        }
        if (m_logger.isInfoEnabled())
            m_logger.info("Enqueue task on " + m_name + ": " + task);

        startWorker();
    }

    public void enqueueHighPriority(Runnable task)
    {
        // Taking the normal-list lock first keeps the same order as dequeue, clear and hasTasks,
        // so these paths cannot deadlock against each other.
        synchronized (m_tasks) {
            synchronized (m_highPrioTasks) {
                m_highPrioTasks.addLast(task);
            }
        }
        if (m_logger.isInfoEnabled())
            m_logger.info("Enqueue task on " + m_name + " (HP): " + task);

        startWorker();
    }

    // Wakes an idle worker, or starts a new one if the thread limit allows it.
    private void startWorker()
    {
        // Holding the idle-list lock across the check and the increment keeps concurrent enqueues
        // from starting more than m_threadCount workers.
        synchronized (m_idleThreads) {
            if (!m_idleThreads.isEmpty()) {
                WorkThread wt = (WorkThread) m_idleThreads.removeFirst();
                synchronized (wt) {
                    // The flag records the wakeup even if the worker has not yet reached wait(),
                    // so an early notify is not lost.
                    wt.m_notified = true;
                    wt.notify();
                }
            } else if (m_threadCreatedCount < m_threadCount) {
                m_threadCreatedCount++;
                WorkThread t = new WorkThread(m_name + m_threadCreatedCount);
                t.start();
            }
        }
    }

    public void clear()
    {
        synchronized (m_tasks) {
            m_tasks.clear();
            synchronized (m_highPrioTasks) {
                m_highPrioTasks.clear();
            }
        }
    }

    // Called by the WorkThread to get a work item.
    private Runnable dequeue()
    {
        // Normal tasks are taken in FIFO order only when the high-priority list is empty. Null
        // means both lists are empty.
        synchronized (m_tasks) {
            synchronized (m_highPrioTasks) {
                if (m_highPrioTasks.size() > 0)
                    return (Runnable) m_highPrioTasks.removeFirst();
            }
            if (m_tasks.size() == 0)
                return null;
            else
                return (Runnable) m_tasks.removeFirst();
        }
    }

    private boolean hasTasks()
    {
        synchronized (m_tasks) {
            synchronized (m_highPrioTasks) {
                return !m_tasks.isEmpty() || !m_highPrioTasks.isEmpty();
            }
        }
    }

    // Called by the WorkThread to tell the WorkQueue that it's idle.
    private void available(WorkThread wt)
    {
        synchronized (m_idleThreads) {
            m_idleThreads.add(wt);
        }
    }

    private class WorkThread extends Thread
    {
        private boolean m_notified = false;

        public WorkThread(String name)
        {
            super(name);
        }

        public void run()
        {

            while (true) {
                try {
                    // Get a work item.
                    Runnable t = dequeue();

                    // If there's no work item, no matter.
                    if (t != null) {
                        // Do the work task.
                        if (m_logger.isInfoEnabled())
                            m_logger.info("[" + this.getName() + "]>>> start running task " + t);
                        t.run();
                        if (m_logger.isInfoEnabled())
                            m_logger
                                .info("[" + this.getName() + "]>>> finished task " + t + ". Let's see if there is anything to do");
                        continue;
                    }
                    // A task may be enqueued after dequeue returned null but before this worker
                    // registered as idle. At the thread cap, that enqueue found no idle worker, so
                    // the task would sit unclaimed. Registering first and then re-checking covers
                    // that gap. The extra startWorker may pick this same thread, which then finds
                    // m_notified already set and skips the wait.
                    available(this);
                    if (hasTasks())
                        startWorker();
                    try {
                        synchronized (this) {
                            while (!m_notified)
                                this.wait();
                            // Clearing the flag readies it for the next idle cycle.
                            m_notified = false;
                        }
                    } catch (InterruptedException i) {
                    }
                }
                // Resume running.
                catch (Exception e) {
                    // An exception thrown by a task is logged and the loop continues, so one
                    // failing task does not end the worker.
                    m_logger.warn("Caught missed exception at thread level:", e);
                }
            }
        }
    }

    public static void main(String[] args)
    {
        // With one thread, the first enqueue starts the only worker, and the next two find the cap
        // reached. The three tasks therefore run in order, printing 5, 3 and then 6 dots, about 14
        // seconds in all.
        WorkQueue wq = new WorkQueue("WQ-A", 1);
        try {
            wq.enqueue(new TestTask("tt1", 5));
            wq.enqueue(new TestTask("tt2", 3));
            wq.enqueue(new TestTask("tt3", 6));

        } catch (Exception e) {
            m_logger.warn("Exception: ", e);
        }
    }

    public static class TestTask implements Runnable

    {
        String m_name;
        int m_runTimeSeconds;

        public TestTask(String name, int runTimeSeconds)
        {
            m_name = name;
            m_runTimeSeconds = runTimeSeconds;

        }

        public void run()
        {
            if (m_logger.isInfoEnabled())
                m_logger.info("test task " + m_name + " starts running");
            // Prints one dot per second of simulated work. An interrupt is logged and the loop
            // moves on to the next second.
            for (int i = 0; i < m_runTimeSeconds; i++) {
                System.out.print(".");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    m_logger.warn("Exception: ", e);
                }
            }
            if (m_logger.isInfoEnabled())
                m_logger.info("\r\test task " + m_name + " finished running");
        }

    }

}
