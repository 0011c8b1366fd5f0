package app.presenter.state;

/**
 * Earliest and latest selectable time, in epoch millis: the range the booking-time picker offers.
 */
public final class TimeRange extends TimerPayload {

    public TimeRange(long min, long max) {
        super(min, max);
    }
}
