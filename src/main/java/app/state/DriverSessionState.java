package app.state;

import app.messages.DriverSession;

/**
 * Wrapper of a driver's session; orders assigned to the driver hold references to it.
 */
public final class DriverSessionState extends SessionState {

    public DriverSessionState(DriverSession driverSession) {
        this.message = driverSession;
    }

    public final DriverSession driverSession() {
        return (DriverSession) this.message;
    }
}
