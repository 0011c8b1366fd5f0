package app.validation;

import app.pickup.PickupWaypoint;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

/**
 * Checks on request parts (waypoints, enum entries) and the map renderer's delegate, installed
 * once by the map helper.
 */
public final class RequestValidator {

    /**
     * The renderer delegate; only the first non-null delegate is kept by the installer.
     */
    public static Object rendererDelegate;

    private RequestValidator() {
    }

    /**
     * A null waypoint, or one without an address, is empty.
     */
    public static boolean isEmpty(PickupWaypoint waypoint) {
        return waypoint == null || waypoint.address == null;
    }

    /**
     * Same check as isEmpty, for waypoints of the drop-off list.
     */
    public static boolean isEmptyWaypoint(PickupWaypoint waypoint) {
        return isEmpty(waypoint);
    }

    /**
     * The entries list of an enum, rebuilt from its constants.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List entriesOf(Enum[] constants) {
        return EnumEntriesKt.enumEntries((Enum[]) constants);
    }
}
