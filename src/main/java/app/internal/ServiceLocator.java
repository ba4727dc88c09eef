/*
 * Keeps one static Clock backed by System.currentTimeMillis, and clock() always returns that same
 * instance.
 */
package app.internal;

/**
 * Hands out the services the app's helpers share; for now the clock RateLimiter reads.
 */
public final class ServiceLocator {
    public interface Clock {
        long currentTimeMillis();
    }

    private static final Clock SYSTEM_CLOCK = System::currentTimeMillis;

    public static Clock clock() {
        return SYSTEM_CLOCK;
    }
}
