package ratelimit;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Allows at most maxPermits permits within any window of windowMillis. Permits stay in use while
 * their work runs and for one window after it ended; records holds them oldest first.
 */
public final class RateLimiter {
    public final long maxPermits;
    public final long windowMillis;
    public final LinkedList<PermitRecord> records = new LinkedList<>();
    public int usedPermits;

    public RateLimiter(long maxPermits, long windowMillis) {
        this.maxPermits = maxPermits;
        this.windowMillis = windowMillis;
    }

    /**
     * How long (ms) to wait from now before permits more permits may be taken: 0 for at once, or
     * -1 when that depends on work still running (the queue drains again when it ends) or the
     * request exceeds maxPermits.
     */
    public long delayFor(long permits, long now) {
        if (permits > this.maxPermits) {
            return -1L;
        }
        // Records of ended work whose window has passed free their permits.
        Iterator<PermitRecord> iterator = this.records.iterator();
        while (iterator.hasNext()) {
            PermitRecord record = iterator.next();
            if (record.cancelled && record.time + this.windowMillis <= now) {
                iterator.remove();
                this.usedPermits = (int) (this.usedPermits - record.count);
            }
        }
        long excess = this.usedPermits + permits - this.maxPermits;
        if (excess <= 0) {
            return 0L;
        }
        // Waits for the oldest records that free enough permits; one still running has no end
        // time yet.
        for (PermitRecord record : this.records) {
            if (!record.cancelled) {
                return -1L;
            }
            excess -= record.count;
            if (excess <= 0) {
                return Math.max(1L, record.time + this.windowMillis - now);
            }
        }
        return -1L;
    }
}
