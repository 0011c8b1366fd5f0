/*
 * Sets a feature flag from the session's platform geo service settings, chosen by kind. Kind 0
 * sets the connection monitor's enabled flag from whether CollectionUtils.includes matches
 * usePlatformGeoServices against the two nearby-place services. Any other kind does the same check
 * for geocoding and passes the result to the trip tracker.
 */
package app.session3;

import app.messages.PassengerProfileExtra;
import app.payment3.GeoService;
import app.util4.CollectionUtils;

import java.util.Arrays;

public final class PermissionRunnable implements Runnable {
    public final int kind;
    public final LocationProcessor session;

    public PermissionRunnable(LocationProcessor locationProcessor, int i) {
        this.kind = i;
        this.session = locationProcessor;
    }

    @Override
    public final void run() {
        LocationProcessor locationProcessor = this.session;
        boolean enabled;
        switch (this.kind) {
            case 0:
                enabled = CollectionUtils.includes(((PassengerProfileExtra) locationProcessor.dispatcher.sessionInfo).usePlatformGeoServices, Arrays.asList(new GeoService[]{GeoService.NEARBY_PLACES, GeoService.NEARBY_PLACE_DETAILS}));
                locationProcessor.connectionMonitor.enabled = enabled;
                return;
            // Every kind other than 0 takes this branch.
            default:
                enabled = CollectionUtils.includes(((PassengerProfileExtra) locationProcessor.dispatcher.sessionInfo).usePlatformGeoServices, Arrays.asList(new GeoService[]{GeoService.GEOCODE}));
                locationProcessor.tripTracker.setEnabled(enabled);
                return;
        }
    }
}
