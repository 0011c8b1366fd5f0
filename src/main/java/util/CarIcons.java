package util;

import app.messages.VehicleType;

/**
 * The map icon of a driver's car by the car's vehicle type.
 */
public final class CarIcons {
    private CarIcons() {
    }

    /** The icon name of the vehicle type, e.g. "CAR_ECONOMY" for ECONOMY. */
    public static String iconFor(VehicleType type) {
        return "CAR_" + type.name();
    }
}
