/*
 * Holds a StopDescriptor, a label and two ints, kind and zoom, in final fields set once by the
 * constructor.
 */
package app.screen3;

import app.stops.StopDescriptor;

public final class LocatedPoint {
    public final StopDescriptor place;
    public final String label;
    public final int kind;
    public final int zoom;

    public LocatedPoint(StopDescriptor place, String label, int kind, int zoom) {
        this.place = place;
        this.label = label;
        this.kind = kind;
        this.zoom = zoom;
    }
}
