package com.cisco.uc.core.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.StringUtils;

public class CSFThreadFactory {

    /**
     * A ThreadFactory that gives its threads a readable name.
     *
     * @param poolNamePrefix the human-readable prefix to go on any created threads for easier identification. Note will
     *            also still contain the numerical counter as it does for the Executors default ThreadFactory
     *            implementation.
     *
     * @return ThreadFactory
     */
    public static ThreadFactory newNamedThreadFactory(final String poolNamePrefix) {
        return new ThreadFactory() {
            // Threads come from the default factory, so they keep its non-daemon status and normal
            // priority; only the name is replaced.
            final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
            // The counter belongs to this factory and starts at 1, so the first thread for prefix
            // "ui" is named "ui-pool-thread-1". AtomicInteger keeps the numbers unique when
            // threads are created at the same time.
            final AtomicInteger threadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(final Runnable r) {
                Thread thread = defaultFactory.newThread(r);
                thread.setName(poolNamePrefix + "-pool-thread-" + threadNumber.getAndIncrement());
                return thread;
            }
        };
    }

    /**
     * Static method to give insight into the creation of a standard dynamically generated thread executor.
     *
     *
     * @param poolNamePrefix the prefix used to name the created threads.
     * @param poolSize the number of threads in the pool.
     * @param keepAliveTimeSeconds the time in seconds that idle threads will wait for new tasks before terminating.
     * @return a fixed size executor with an unbounded task queue whose idle threads time out, or null if the prefix
     *         is blank.
     */
    public static ExecutorService newThreadExecutor(final String poolNamePrefix, final int poolSize,
            final int keepAliveTimeSeconds) {
        // A blank prefix returns null instead of an executor, so callers must check for null.
        if (StringUtils.isBlank(poolNamePrefix)) {
            return null;
        }

        // Core and maximum sizes are both poolSize, and the queue is unbounded, so the pool never
        // grows past poolSize and extra tasks wait in the queue. poolSize must be above 0.
        final ThreadPoolExecutor tpe = new ThreadPoolExecutor(poolSize, poolSize, keepAliveTimeSeconds,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), newNamedThreadFactory(poolNamePrefix));
        // With core timeout on, the JDK requires keepAliveTimeSeconds above 0, or it throws
        // IllegalArgumentException.
        tpe.allowCoreThreadTimeOut(true); // Lets threads die if they remain
                                          // idle
        return tpe;
    }
}
