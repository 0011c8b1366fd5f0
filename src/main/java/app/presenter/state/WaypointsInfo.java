/*
 * Immutable holder of a waypoint list, passed in as an ArrayList, plus an int count and a nullable
 * Long time. The count is stored separately and is never derived from the list.
 */
package app.presenter.state;

import java.util.ArrayList;
import java.util.List;

public final class WaypointsInfo {
    public final List waypoints;
    public final int count;
    public final Long time;

    public WaypointsInfo(ArrayList waypoints, int count, Long time) {
        this.waypoints = waypoints;
        this.count = count;
        this.time = time;
    }
}
