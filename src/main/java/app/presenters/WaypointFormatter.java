package app.presenters;

import app.payment3.Waypoint;

/**
 * Writes a waypoint as the one line a list row shows.
 */
public interface WaypointFormatter {
    Formatted format(Waypoint waypoint);

    interface Formatted {
        String text();
    }
}
