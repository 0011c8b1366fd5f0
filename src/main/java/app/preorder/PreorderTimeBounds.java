package app.preorder;

/**
 * Range of times that a preorder may be booked for: from a short lead time after the reference
 * time up to maxOffsetMillis after it, on the picker's five-minute steps.
 */
public final class PreorderTimeBounds {
    public static final long STEP_MILLIS = 5L * 60L * 1000L;
    public static final long minOffsetMillis = 15L * 60L * 1000L;
    public static final long maxOffsetMillis = 30L * 24L * 60L * 60L * 1000L;

    public final PreorderClock clock;

    public PreorderTimeBounds(PreorderClock clock) {
        this.clock = clock;
    }

    /** Rounds up to the next whole step; a time already on a step is kept. */
    public static long roundTime(long time) {
        long rest = Math.floorMod(time, STEP_MILLIS);
        return rest == 0 ? time : time - rest + STEP_MILLIS;
    }

    public final long minTime() {
        return roundTime(this.clock.referenceTimeMillis() + minOffsetMillis);
    }

    public final long maxTime() {
        return roundTime(this.clock.referenceTimeMillis() + maxOffsetMillis);
    }

    public final boolean isAllowed(long time) {
        return time >= minTime() && time <= maxTime();
    }
}
