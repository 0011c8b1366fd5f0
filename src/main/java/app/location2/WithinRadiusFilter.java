/*
 * Keeps a cached TimedLocation only when its GeoMath distance from origin is below radius;
 * LocationCache.findNearest applies it before DistanceKey picks the closest entry.
 */
package app.location2;

import java.util.function.Predicate;

import app.payment3.Location2;

import app.util4.GeoMath;

public final class WithinRadiusFilter implements Predicate {
    public final LocationCache cache;
    public final Location2 origin;
    public final long radius;

    public WithinRadiusFilter(LocationCache cache, Location2 origin, long radius) {
        this.cache = cache;
        this.origin = origin;
        this.radius = radius;
    }

    @Override
    public boolean test(Object o) {
        TimedLocation tl = (TimedLocation) o;

        Location2 point = tl.location.location;
        // Strict comparison, so a point exactly radius away is left out.
        return GeoMath.distanceBetween(origin, point) < radius;
    }
}
