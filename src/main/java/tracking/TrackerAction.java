package tracking;

import io.reactivex.rxjava3.functions.Action;

/**
 * Run when a tracker's tracking ends, chosen by kind (TaskRunner kind 19 passes kind 1 for the
 * order screen's marker). The tree shows neither a tracker nor what its end does, so every kind
 * throws until one is written.
 */
public final class TrackerAction implements Action {
    public final Tracker tracker;
    public final int kind;

    public TrackerAction(Tracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("Tracker end kind " + this.kind);
    }
}
