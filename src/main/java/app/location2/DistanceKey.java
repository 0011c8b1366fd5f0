/*
 * Scores a cached TimedLocation by its GeoMath.distanceBetween distance from a fixed origin, so
 * LocationCache.findNearest can take the minimum through Comparator.comparingDouble.
 */
package app.location2;

import java.util.function.ToDoubleFunction;

import app.payment3.Location2;

import app.util4.GeoMath;

public final class DistanceKey implements ToDoubleFunction {
    public final LocationCache cache;
    public final Location2 origin;

    public DistanceKey(LocationCache cache, Location2 origin) {
        this.cache = cache;
        this.origin = origin;
    }

    @Override
    public double applyAsDouble(Object o) {
        // Any element that is not a TimedLocation fails here with ClassCastException.
        TimedLocation tl = (TimedLocation) o;

        Location2 point = tl.location.location;
        return GeoMath.distanceBetween(origin, point);
    }
}
