package app.stop.label;

import app.stop.StopInfo;

import java.util.Objects;

import sectionlist.Diffable;

/**
 * A stop's row with the label it shows; it carries the stop, and two rows are the same when their
 * stops' waypoints are.
 */
public final class StopLabelItem implements Diffable {
    public final StopInfo stop;
    public final String label;

    public StopLabelItem(StopInfo stop, String label) {
        this.stop = stop;
        this.label = label;
    }

    @Override
    public final Object getPayload() {
        return this.stop;
    }

    @Override
    public final boolean isSameItem(Diffable other) {
        return other instanceof StopLabelItem && Objects.equals(this.stop.waypoint, ((StopLabelItem) other).stop.waypoint);
    }

    @Override
    public final boolean isSameContent(Diffable other) {
        return isSameItem(other) && Objects.equals(this.label, ((StopLabelItem) other).label);
    }
}
