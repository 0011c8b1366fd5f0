package app.stop;

import app.payment3.Waypoint;

/**
 * A stop of the route as the stop list shows it: its waypoint with the title and subtitle lines
 * (the place's name and address) shown for it.
 */
public final class StopInfo {
    public final Waypoint waypoint;
    public final String title;
    public final String subtitle;

    public StopInfo(Waypoint waypoint, String title, String subtitle) {
        this.waypoint = waypoint;
        this.title = title;
        this.subtitle = subtitle;
    }
}
