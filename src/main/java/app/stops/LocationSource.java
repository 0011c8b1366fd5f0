package app.stops;

import app.payment3.Address2;
import app.payment3.Waypoint;

/**
 * A location the app already holds (a favourite or a recent one), as the search offers it: its
 * waypoint, the address that waypoint carries, the title shown for it, and whether it is one of
 * the passenger's favourites (a stored place, PlaceEntry, is one).
 */
public class LocationSource {
    public Waypoint waypoint;
    public Address2 address;
    public String title;
    public boolean favorite;
}
