/*
 * Holds a single empty EnumMap whose keys can only be VehicleType constants.
 */
package app.cache2;

import app.messages.VehicleType;

import java.util.EnumMap;

public final class EnumMapHolder
{
    public final EnumMap byType;

    public EnumMapHolder() {
        this.byType = new EnumMap(VehicleType.class);
    }
}
