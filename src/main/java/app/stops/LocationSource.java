package app.stops;

import app.payment3.Address2;
import app.payment3.Waypoint;

/**
 * A location the app already holds (the passenger's current or a saved one), as the search
 * offers it: its waypoint, the address that waypoint carries, and the title shown for it.
 */
public final class LocationSource {
    public Waypoint waypoint;
    public Address2 address;
    public String title;
}
