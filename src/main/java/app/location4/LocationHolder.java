package app.location4;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import app.util2.CommonUtils;

/**
 * The single listener identity that requestUpdates registers and stopTracking removes. Both must
 * use this same instance.
 */
public final class LocationHolder extends LocationCallback
{
    public final NotificationRegistrar registrar;

    public LocationHolder(final NotificationRegistrar registrar) {
        this.registrar = registrar;
    }

    /**
     * Each location of the result is converted, in order, and handed to the registrar's consumer.
     */
    @Override
    public void onLocationResult(final LocationResult result) {
        for (final Location location : result.getLocations()) {
            registrar.callback.onLocation(CommonUtils.toFusedLocation(location));
        }
    }
}
