package util;

/**
 * Time arithmetic for order times.
 */
public final class DurationUtils {
    private DurationUtils() {
    }

    /**
     * The wall-clock time at a place: the instant (ms since the epoch) shifted by the place's
     * offset from UTC (ms).
     */
    public static long applyOffset(long time, long offset) {
        return time + offset;
    }
}
