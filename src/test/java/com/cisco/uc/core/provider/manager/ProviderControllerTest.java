/*
 * Checks that destroying the provider controller ends its background runner thread after that
 * thread has handled a start event.
 */
package com.cisco.uc.core.provider.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ProviderControllerTest {

    @Test
    void destroyEndsTheIdleRunnerThread() throws Exception {
        ProviderController controller = new ProviderController();
        CountDownLatch started = new CountDownLatch(1);
        // The handler counts down the latch, which proves the runner is alive and processing
        // events before destroy is called.
        controller.setStartProviderHandler((event, context) -> started.countDown());
        controller.init();
        // The runner thread is in a private field and is read by reflection so the test can join
        // it.
        Field field = ProviderController.class.getDeclaredField("_providerRunner");
        field.setAccessible(true);
        Thread runner = (Thread) field.get(controller);

        controller.addEvent(controller.START_PROVIDER);
        assertTrue(started.await(5, TimeUnit.SECONDS));
        controller.destroy();
        // Waits up to five seconds; the liveness check then fails if destroy left the thread
        // running.
        runner.join(5000);

        assertFalse(runner.isAlive());
    }
}
