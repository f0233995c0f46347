/*
 * Checks three things about the executor for a key. Later lookups with the same key share it.
 * Tasks queued on it wait until its Latch is released and then run in the order they were
 * submitted. Once it is shut down and its thread is gone, the same key yields a different
 * executor. A synchronized list records each task's index, and a CountDownLatch of three tells the
 * test when all of them have run.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * A call's event queue (PCCall) holds its tasks until its Latch is released, then runs them in
 * order; after shutdown the key gets a new executor.
 */
class NamedQueuedExecutorTest {

    @Test
    void latchHoldsQueuedTasksUntilReleasedThenRunsThemInOrder() throws Exception {
        Object key = new Object();
        NamedQueuedExecutor executor = NamedQueuedExecutor.getExecutor("test-", key, new Latch());
        // A second lookup with the same key returns the first executor even though the prefix and
        // Latch differ, so the key alone selects it.
        assertSame(executor, NamedQueuedExecutor.getExecutor("other-", key, new Latch()));

        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        final CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    ran.add(n);
                    done.countDown();
                }
            });
        }
        // The pause gives a worker time to run anything it could; an empty list afterwards shows
        // the Latch is still holding all three tasks.
        Thread.sleep(200);
        assertTrue(ran.isEmpty());

        executor.getSync().release();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(java.util.Arrays.asList(0, 1, 2), ran);

        executor.shutdownAfterProcessingCurrentlyQueuedTasks();
        // Polls up to 50 times at 100 ms, about five seconds, until getThread returns null, so the
        // lookup below only happens after the old executor has finished.
        for (int i = 0; i < 50 && executor.getThread() != null; i++) {
            Thread.sleep(100);
        }
        assertTrue(NamedQueuedExecutor.getExecutor("test-", key) != executor);
    }
}
