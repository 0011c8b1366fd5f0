package callbacks;

import io.reactivex.rxjava3.functions.Consumer;

import tracking.Tracker;

/**
 * Takes a tracker's updates for a tracked value, chosen by kind (TaskRunner kind 19 passes kind 9
 * with the order screen's map marker). The tree shows neither a tracker nor what its updates
 * do, so every kind throws until one is written.
 */
public final class TrackerCallback implements Consumer {
    public final int kind;
    public final Tracker tracker;
    public final Object tracked;

    public TrackerCallback(int kind, Tracker tracker, Object tracked) {
        this.kind = kind;
        this.tracker = tracker;
        this.tracked = tracked;
    }

    @Override
    public final void accept(Object update) {
        throw new UnsupportedOperationException("Tracker update kind " + this.kind);
    }
}
