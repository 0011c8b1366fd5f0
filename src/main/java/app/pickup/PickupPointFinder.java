package app.pickup;

import app.messages.RegionInfoResponse;
import app.payment3.Point2;

/**
 * Finds the stop points where a passenger can be picked up: those of the requested working zones
 * of the region that contain the passenger's position (app.items.SwitchSupplier kind 19 collects
 * them).
 */
public final class PickupPointFinder {
    /** The region's companies with their working zones; null until the region is known. */
    public RegionInfoResponse regionInfo;
    /** The passenger's position; null while unknown. */
    public Point2 position;

    public PickupPointFinder(RegionInfoResponse regionInfo, Point2 position) {
        this.regionInfo = regionInfo;
        this.position = position;
    }
}
