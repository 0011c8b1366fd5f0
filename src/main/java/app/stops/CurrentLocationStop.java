package app.stops;

import app.payment3.Waypoint;

/**
 * A location the app already holds (favourite or recent); picking it uses its waypoint as it is,
 * with no lookup.
 */
public final class CurrentLocationStop extends StopDescriptor {
    public final LocationSource place;

    public CurrentLocationStop(LocationSource place) {
        this.place = place;
    }

    public final Waypoint getWaypoint() {
        return place.waypoint;
    }

    @Override
    public final String getId() {
        return place.title;
    }

    @Override
    public final StopKind getType() {
        return place.favorite ? StopKind.FAVORITE_LOCATION : StopKind.RECENT_LOCATION;
    }

    @Override
    public final String getLabel() {
        return place.title;
    }
}
