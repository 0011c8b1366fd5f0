package app.backoff;

/**
 * A retry delay bounded below by minMillis and above by maxMillis.
 */
public final class Backoff {
    public final long minMillis;
    public final long maxMillis;

    public Backoff(long minMillis, long maxMillis) {
        this.minMillis = minMillis;
        this.maxMillis = maxMillis;
    }
}
