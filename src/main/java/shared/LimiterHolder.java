package shared;

/**
 * Holds the limiter shared by every throttle queue (one permit per item on top of the item's own
 * limiter).
 */
public final class LimiterHolder {
    public final Object limiter;

    public LimiterHolder(Object limiter) {
        this.limiter = limiter;
    }
}
