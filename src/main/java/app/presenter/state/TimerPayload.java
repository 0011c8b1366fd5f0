package app.presenter.state;

/**
 * The range a time picker offers, as start and end times in milliseconds.
 */
public class TimerPayload {
    public final Long start;
    public final Long end;

    public TimerPayload(Long start, Long end) {
        this.start = start;
        this.end = end;
    }
}
