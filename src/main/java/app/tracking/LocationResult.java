package app.tracking;

import app.payment3.Location2;

/**
 * One location fix as the location cache keeps it.
 */
public final class LocationResult {

    public final Location2 location;

    public LocationResult(Location2 location) {
        this.location = location;
    }
}
