package app.lookup;

import app.cache2.GeoPointKey;
import app.cache2.PlaceService;
import app.core3.CacheConfig;
import app.payment3.Point2;
import app.util4.KeyValueEntry;

import java.util.concurrent.Callable;

/**
 * Looks up the places that ProbeTask cached in PlaceService.primary for a point and radius.
 * Keys match when near enough (see GeoPointKey); the newest matching entry wins, and no match
 * gives null, so a Maybe built on it completes empty.
 */
public final class PlaceLookup implements Callable {
    public final PlaceService places;
    public final Point2 point;
    public final Float radius;
    public final int kind;

    public PlaceLookup(PlaceService places, Point2 point, Float radius, int kind) {
        this.places = places;
        this.point = point;
        this.radius = radius;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        GeoPointKey key = new GeoPointKey(this.point, this.radius);
        CacheConfig cache = this.places.primary;
        KeyValueEntry[] slots = (KeyValueEntry[]) cache.payload;
        // number names the next slot to overwrite, so the newest entry sits just before it in the
        // ring of 20.
        for (int step = 1; step <= slots.length; step++) {
            KeyValueEntry entry = slots[(cache.number - step + slots.length) % slots.length];
            if (entry != null && key.equals(entry.key)) {
                return entry.value;
            }
        }
        return null;
    }
}
