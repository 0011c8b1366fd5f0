package app.stops;

/**
 * One row of the stop search list: a held location, a nearby place or an autocomplete
 * suggestion. Rows are told apart by kind and id.
 */
public abstract class StopDescriptor {

    public abstract String getId();

    public abstract StopKind getType();

    /** The stop editor reads the kind under this name. */
    public final StopKind getLocation() {
        return getType();
    }

    /** The text shown for the stop; a waypoint made from it takes it as its label. */
    public abstract String getLabel();

    public final String getTitle() {
        return getLabel();
    }
}
