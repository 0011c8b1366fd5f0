package app.location4;

/**
 * The single listener identity that requestUpdates registers and stopTracking removes. Both must
 * use this same instance.
 */
public final class LocationHolder
{
    public final NotificationRegistrar registrar;

    public LocationHolder(final NotificationRegistrar registrar) {
        this.registrar = registrar;
    }
}
