/*
 * Checks RateLimiter's one pass per interval and that BackgroundTask.runAsync runs the work off
 * the calling thread and completes its future.
 */
package app.throttle;

import org.junit.Test;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ThrottleTest {
    @Test
    public void rateLimiterPassesOncePerIntervalUntilTheIntervalChanges() {
        RateLimiter limiter = new RateLimiter(60_000);
        assertTrue(limiter.tryAcquire());
        // A second call at once falls inside the 60 000 ms window, so it is refused.
        assertFalse(limiter.tryAcquire());

        limiter.setMinInterval(0);
        // With a zero interval, the next call passes although no time has passed.
        assertTrue(limiter.tryAcquire());
    }

    @Test
    public void runAsyncRunsTheTaskOnAnotherThreadAndCompletesItsFuture() throws Exception {
        // A one-element array lets the anonymous task report the thread it ran on.
        Thread[] ranOn = new Thread[1];
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void run() {
                ranOn[0] = Thread.currentThread();
            }
        };

        // The five-second limit makes a stuck task fail with TimeoutException instead of hanging
        // the test.
        task.runAsync().get(5, TimeUnit.SECONDS);
        assertNotNull(ranOn[0]);
        assertNotSame(Thread.currentThread(), ranOn[0]);
    }
}
