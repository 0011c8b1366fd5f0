/*
 * Task listeners for NotificationRegistrar's fused location calls; kind tells which call. Kinds 0
 * and 1 are the success and failure listeners of getLastLocation, and kinds 2 and 3 are those of
 * requestLocationUpdates. A found location goes to the consumer, a successful registration
 * triggers a last-location read, and registration failures retry up to a limit.
 */
package app.location4;

import app.util2.CommonUtils;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import version.LogLevel;

public final class LocationCallbacks implements OnSuccessListener, OnFailureListener
{
    public final int kind;
    public final NotificationRegistrar registrar;

    public LocationCallbacks(final NotificationRegistrar registrar, final int kind)
    {
        this.kind = kind;
        this.registrar = registrar;
    }

    @Override
    public void onFailure(final Exception ex) {
        switch (this.kind) {
            case 1: {
                final NotificationRegistrar registrar = this.registrar;
                registrar.getClass();
                registrar.log.debug("FusedLocationProviderClient getLastLocation exception. Cause = " + ex.getCause());
                break;
            }
            default:
                final NotificationRegistrar registrar = this.registrar;
                // The increment happens after the read, so counts 0 to 4 retry and the sixth
                // failure logs an error and stops; setTracking resets the count.
                final byte failureCount = registrar.failureCount;
                registrar.failureCount = (byte)(failureCount + 1);
                if (failureCount < 5) {
                    registrar.log.log(LogLevel.INFO, ex, "FusedLocationProviderClient requestLocationUpdates exception.");
                    registrar.requestUpdates();
                    break;
                }
                registrar.log.error("FusedLocationProviderClient requestLocationUpdates exception.", ex);
                break;
        }
    }

    @Override
    public void onSuccess(final Object o) {
        switch (this.kind) {
            case 0: {
                final Location location = (Location)o;
                final NotificationRegistrar registrar = this.registrar;
                // A null result is dropped and the consumer is not called.
                if (location != null) {
                    registrar.callback.onLocation(CommonUtils.toFusedLocation(location));
                    break;
                }
                registrar.getClass();
                break;
            }
            default:
                // After registration succeeds, also reads the last known location once.
                this.registrar.requestLastLocation();
                break;
        }
    }
}
