package app.core;

/**
 * The limits a ThrottleQueue drains by: its own RateLimiter and the LimiterHolder of the limiter
 * shared with other queues.
 */
public final class RateLimits {
    public final Object limiter;
    public final Object sharedHolder;

    public RateLimits(Object limiter, Object sharedHolder) {
        this.limiter = limiter;
        this.sharedHolder = sharedHolder;
    }
}
