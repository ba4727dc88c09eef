/*
 * Grants permission at most once per minimum interval, timed by the ServiceLocator clock;
 * tryAcquire and setMinInterval share one lock.
 */
package app.throttle;

import app.internal.ServiceLocator;
import javax.annotation.concurrent.GuardedBy;

public final class RateLimiter {
    private final Object lock = new Object();
    private long minInterval;
    @GuardedBy("lock")
    private long lastRunTime = Long.MIN_VALUE;

    public RateLimiter(long minInterval) {
        this.minInterval = minInterval;
    }

    public final boolean tryAcquire() {
        synchronized (this.lock) {
            long nowMs = ServiceLocator.clock().currentTimeMillis();
            // With interval 1000 and a grant at 5000, calls before 6000 fail and a call at 6000
            // succeeds.
            if ((this.lastRunTime + this.minInterval) <= nowMs) {
                this.lastRunTime = nowMs;
                return true;
            }
            else {
                return false;
            }
        }
    }

    public final void setMinInterval(long minInterval) {
        synchronized (this.lock) {
            this.minInterval = minInterval;
        }
    }
}
