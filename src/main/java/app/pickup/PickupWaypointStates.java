/*
 * Maps a PickupWaypoint onto one of five state-name strings for the form state holder, starting
 * from PickupWaypoint.EMPTY. Two waypoints count as the same state when their geocoded flags match
 * and GeoMath.stateEqual accepts their addresses.
 */
package app.pickup;

import app.checkout.flow.ErrorReporter;
import app.taxi.form.FormStateHolder;
import app.util4.GeoMath;
import app.validation.RequestValidator;

public final class PickupWaypointStates extends FormStateHolder {

    public final String EMPTY = "STATE_PICKUP_WAYPOINT_EMPTY";
    public final String GEOCODING_EMPTY = "STATE_PICKUP_WAYPOINT_GEOCODING_EMPTY";
    public final String GEOCODING = "STATE_PICKUP_WAYPOINT_GEOCODING";
    public final String OK = "STATE_PICKUP_WAYPOINT_OK";
    public final String OK_WITHOUT_ADDRESS = "STATE_PICKUP_WAYPOINT_OK_WITHOUT_ADDRESS";

    public PickupWaypointStates(ErrorReporter errorReporter) {
        super(errorReporter);
        update(PickupWaypoint.EMPTY);
    }

    @Override public final boolean areEqual(Object first, Object second) {
        PickupWaypoint value1 = (PickupWaypoint) first;
        PickupWaypoint value2 = (PickupWaypoint) second;
        // Both arguments must be non-null PickupWaypoint instances, or the casts and field reads
        // fail.
        return value1.geocoded == value2.geocoded && GeoMath.stateEqual(value1.address, value2.address);
    }

    @Override public final String stateName(Object obj) {
        PickupWaypoint value = (PickupWaypoint) obj;
        // An empty value gives GEOCODING_EMPTY when geocoded is set and EMPTY otherwise. A
        // non-empty value gives GEOCODING when geocoded is set; otherwise it gives OK if the inner
        // address is non-null and OK_WITHOUT_ADDRESS if it is null.
        return RequestValidator.isEmpty(value)
            ? value != null && value.geocoded
            ? GEOCODING_EMPTY
            : EMPTY
            : !value.geocoded
            ? value.address.address != null
            ? OK
            : OK_WITHOUT_ADDRESS
            : GEOCODING;
    }
}
