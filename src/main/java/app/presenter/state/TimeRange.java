package app.presenter.state;

/**
 * Earliest and latest selectable time, in epoch millis.
 */
public final class TimeRange {
    public final long min;
    public final long max;

    public TimeRange(long min, long max) {
        this.min = min;
        this.max = max;
    }
}
