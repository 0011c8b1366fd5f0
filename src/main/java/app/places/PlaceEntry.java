package app.places;

import app.payment3.Waypoint;
import app.stops.LocationSource;

/**
 * A stored place: its id, where it is, an optional favourite type, and when it was last used.
 * Places sort the most recently used first (the saved-place shortcuts rank them so). The search
 * offers it as the location the app holds (its waypoint, address, title and whether a favourite).
 */
public final class PlaceEntry extends LocationSource implements Comparable<PlaceEntry> {
    public final int id;
    public String customFavouriteType;
    public final boolean recent;
    public long updatedAt;

    public PlaceEntry(int id, Waypoint waypoint, long updatedAt, boolean recent) {
        this.id = id;
        this.waypoint = waypoint;
        this.customFavouriteType = null;
        this.updatedAt = updatedAt;
        this.recent = recent;
        held(waypoint, !recent);
    }

    public PlaceEntry(int id, Waypoint waypoint, String customFavouriteType, long updatedAt) {
        this.id = id;
        this.waypoint = waypoint;
        this.customFavouriteType = customFavouriteType;
        this.updatedAt = updatedAt;
        this.recent = false;
        held(waypoint, true);
    }

    /** The place as the search shows it: its address and its name (the waypoint's, else its address's). */
    void held(Waypoint waypoint, boolean favorite) {
        this.address = waypoint == null ? null : waypoint.address;
        this.title = waypoint == null ? null : waypoint.displayName != null ? waypoint.displayName : address != null ? address.formattedAddress : null;
        this.favorite = favorite;
    }

    @Override
    public int compareTo(PlaceEntry other) {
        return Long.compare(other.updatedAt, this.updatedAt);
    }
}
