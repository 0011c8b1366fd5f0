package app.stops;

import app.payment3.Waypoint;
import app.places.PlaceEntry;

/**
 * A location the app already holds (favourite or recent); picking it uses its waypoint as it is,
 * with no lookup.
 */
public final class CurrentLocationStop extends StopDescriptor {
    public final LocationSource place;

    /** The stored place as the search lists it: its waypoint and address, the name it was saved under, favourite unless recent. */
    public CurrentLocationStop(PlaceEntry entry) {
        this.place = new LocationSource();
        place.waypoint = entry.waypoint;
        place.address = entry.waypoint.address;
        place.title = entry.customFavouriteType;
        place.favorite = !entry.recent;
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
