package ratelimit;

/**
 * Permits taken from a RateLimiter at one time: count permits at time (ms). granted is set once
 * they are recorded; cancelled once the work they were taken for has ended (DispatchingAction kind
 * 6), after which they run out with the limiter's window.
 */
public final class PermitRecord {
    public long time;
    public long count;
    public boolean granted;
    public boolean cancelled;
}
