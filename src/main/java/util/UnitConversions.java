package util;

import app.payment3.UnitSystem;

/**
 * Converts per-distance amounts between the server's metric units and the unit system shown.
 */
public final class UnitConversions {

    /** Metres in a statute mile. */
    private static final double METRES_PER_MILE = 1609.344;

    private UnitConversions() {
    }

    /**
     * A price per kilometre as a price per the unit system's distance unit: per mile for imperial,
     * unchanged for metric. Null stays null.
     */
    public static Long convertRate(Long perKilometre, UnitSystem unitSystem) {
        if (perKilometre == null || unitSystem != UnitSystem.IMPERIAL) {
            return perKilometre;
        }
        return Math.round(perKilometre * METRES_PER_MILE / 1000.0);
    }
}
