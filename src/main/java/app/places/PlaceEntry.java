package app.places;

import app.payment3.Waypoint;

/**
 * A stored place: its id, where it is, an optional favourite type, and when it was last used.
 * Places sort the most recently used first (the saved-place shortcuts rank them so).
 */
public final class PlaceEntry implements Comparable<PlaceEntry> {
    public final int id;
    public Waypoint waypoint;
    public String customFavouriteType;
    public final boolean recent;
    public long updatedAt;

    public PlaceEntry(int id, Waypoint waypoint, long updatedAt, boolean recent) {
        this.id = id;
        this.waypoint = waypoint;
        this.customFavouriteType = null;
        this.updatedAt = updatedAt;
        this.recent = recent;
    }

    public PlaceEntry(int id, Waypoint waypoint, String customFavouriteType, long updatedAt) {
        this.id = id;
        this.waypoint = waypoint;
        this.customFavouriteType = customFavouriteType;
        this.updatedAt = updatedAt;
        this.recent = false;
    }

    @Override
    public int compareTo(PlaceEntry other) {
        return Long.compare(other.updatedAt, this.updatedAt);
    }
}
