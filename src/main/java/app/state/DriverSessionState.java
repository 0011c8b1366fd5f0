package app.state;

import app.messages.DriverSession;
import app.trip.TripDetails;

/**
 * Wrapper of a driver's session; orders assigned to the driver hold references to it.
 */
public final class DriverSessionState extends SessionState implements TripDetails {

    public DriverSessionState(DriverSession driverSession) {
        this.message = driverSession;
    }

    public final DriverSession driverSession() {
        return (DriverSession) this.message;
    }

    /** The session's driver: its name and car (the driver message has no photo or rating). */
    @Override
    public final TripDetails.Driver driver() {
        app.messages.Driver driver = driverSession().driver;
        return driver == null ? null : new TripDetails.Driver(driver.fullName, null, 0f, driver.car);
    }
}
