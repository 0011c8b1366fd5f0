package app.booking2;

import app.sync.ActionHolder;
import app.trips.ServiceConfig;
import app.waypoints.WaypointFactory;

import java.util.concurrent.Callable;

/**
 * Reads the user's last known location from the service config; kind 0 gives its map point, any
 * other kind returns the raw location, which may be null.
 */
public final class LocationCallable implements Callable {
    public final int kind;
    public final WaypointPresenter2 owner;

    public LocationCallable(WaypointPresenter2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return WaypointFactory.fromLocation(((ServiceConfig) ((ActionHolder) owner.serviceHolder.value).settingsHolder.store).model.location);
            default:
                return ((ServiceConfig) ((ActionHolder) owner.serviceHolder.value).settingsHolder.store).model.location;
        }
    }
}
