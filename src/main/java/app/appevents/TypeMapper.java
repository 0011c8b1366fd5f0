package app.appevents;

import app.messages.VehicleType;

/**
 * Maps a driver's vehicle type to the number its map marker is keyed by (CacheKey.hash, which
 * picks the marker icon): the type's wire code, or -1 when the driver has no vehicle type.
 */
public final class TypeMapper {
    private TypeMapper() {
    }

    public static int map(VehicleType type) {
        return type != null ? type.code : -1;
    }
}
