/*
 * Checks PendingCallbackQueue in two ways. Primary callbacks must come out before secondary ones,
 * whatever the order they were offered in. removePendingCallbacks must drop only the callbacks of
 * the given interface, at both priorities.
 */
package com.cisco.uc.core.pubsub.subscriber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cisco.uc.core.pubsub.CallbackData;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class PendingCallbackQueueTest {

    private static CallbackData callback(Class<?> publishedInterface) throws Exception {
        // Every callback names Runnable.run; only the published interface differs between them.
        return new CallbackData(null, publishedInterface, Runnable.class.getMethod("run"), new Object[0]);
    }

    @Test
    void primaryCallbacksAreDeliveredBeforeSecondaryOnes() throws Exception {
        PendingCallbackQueue queue = new PendingCallbackQueue();
        CallbackData secondary = callback(Runnable.class);
        CallbackData primary = callback(Runnable.class);
        queue.offer(secondary, false);
        queue.offer(primary, true);

        assertSame(primary, queue.poll(10, TimeUnit.MILLISECONDS));
        // Short poll timeouts are enough because the callbacks are already queued.
        assertSame(secondary, queue.poll(10, TimeUnit.MILLISECONDS));
    }

    @Test
    void removePendingCallbacksDropsOnlyThatInterface() throws Exception {
        PendingCallbackQueue queue = new PendingCallbackQueue();
        CallbackData kept = callback(AutoCloseable.class);
        queue.offer(callback(Runnable.class), true);
        queue.offer(kept, false);
        queue.offer(callback(Runnable.class), false);

        queue.removePendingCallbacks(Runnable.class);

        // Of the three callbacks offered, the two for Runnable, one primary and one secondary, are
        // removed, so one remains.
        assertEquals(1, queue.size());
        assertSame(kept, queue.poll(10, TimeUnit.MILLISECONDS));
    }
}
