package app.location2;

import app.tracking.LocationResult;

/**
 * Pairs a location with a time in milliseconds.
 * The cache drops entries whose time is not after the current time.
 */
public final class TimedLocation {
    public final LocationResult location;
    public final long timestamp;

    
    public TimedLocation(LocationResult location, long timestamp) {
        this.location = location;
        this.timestamp = timestamp;
    }
}
