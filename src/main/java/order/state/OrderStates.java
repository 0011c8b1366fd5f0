/*
 * Holds three fixed sets of order state names, filled once in the static initializer. The sets
 * overlap: the pickup and dropoff geocoding names, with and without EMPTY, are in both errorStates
 * and loadingStates, and the two names in geocodingStates also sit in both larger sets, so a
 * single state can belong to all three.
 */
package order.state;

import java.util.HashSet;

public abstract class OrderStates {
    public static final HashSet errorStates;
    public static final HashSet loadingStates;
    public static final HashSet geocodingStates;

    static {
        // errorStates holds fifteen names, eleven of which appear in no other set.
        HashSet hashSet = new HashSet();
        errorStates = hashSet;
        hashSet.add("STATE_PICKUP_WAYPOINT_EMPTY");
        errorStates.add("STATE_PICKUP_WAYPOINT_GEOCODING");
        errorStates.add("STATE_PICKUP_WAYPOINT_GEOCODING_EMPTY");
        errorStates.add("STATE_DROPOFF_WAYPOINTS_GEOCODING");
        errorStates.add("STATE_DROPOFF_WAYPOINTS_GEOCODING_EMPTY");
        errorStates.add("STATE_REGION_INFO_FAILED");
        errorStates.add("STATE_TIME_ZONE_GEOCODING_FAILED");
        errorStates.add("STATE_TIME_ZONE_GEOCODING_FAILED_ZERO_RESULTS");
        errorStates.add("STATE_TIMESTAMPS_FAILED");
        errorStates.add("STATE_CHECK_SELECTED_PICKUP_TIME_BAD");
        errorStates.add("STATE_CHECK_AVAILABLE_TARIFFS_ORDER_DETAILS_NOT_VALID");
        errorStates.add("STATE_CHECK_AVAILABLE_TARIFFS_BAD");
        errorStates.add("STATE_CHECK_AVAILABLE_TARIFFS_BAD_NO_INSTANT");
        errorStates.add("STATE_CHECK_AVAILABLE_TARIFFS_BAD_NO_PREORDER");
        errorStates.add("STATE_UPDATE_ORDER_UPDATE_FAILED");

        // loadingStates holds ten names; six of them, such as STATE_REGION_INFO_REQUESTING, are in
        // no other set.
        HashSet hashSet2 = new HashSet();
        loadingStates = hashSet2;
        hashSet2.add("STATE_PICKUP_WAYPOINT_GEOCODING");
        loadingStates.add("STATE_PICKUP_WAYPOINT_GEOCODING_EMPTY");
        loadingStates.add("STATE_DROPOFF_WAYPOINTS_GEOCODING");
        loadingStates.add("STATE_DROPOFF_WAYPOINTS_GEOCODING_EMPTY");
        loadingStates.add("STATE_TIME_ZONE_GEOCODING");
        loadingStates.add("STATE_REGION_INFO_REQUESTING");
        loadingStates.add("STATE_TIMESTAMPS_REQUESTING");
        loadingStates.add("STATE_ETA_WITH_DRIVERS_WORKING");
        loadingStates.add("STATE_CREATE_ORDER_CREATING");
        loadingStates.add("STATE_UPDATE_ORDER_UPDATING");

        HashSet hashSet3 = new HashSet();
        geocodingStates = hashSet3;
        hashSet3.add("STATE_PICKUP_WAYPOINT_GEOCODING");
        geocodingStates.add("STATE_DROPOFF_WAYPOINTS_GEOCODING");
    }
}
