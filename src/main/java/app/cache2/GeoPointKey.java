/*
 * A cache key that pairs a point with a radius and compares by tolerance rather than exact value,
 * so close values can match an entry already stored.
 */
package app.cache2;

import java.util.Objects;

import app.payment3.Point2;

import app.util4.GeoMath;

public final class GeoPointKey
{
    public final Point2 point;
    public final Float radius;

    public GeoPointKey(final Point2 point, final Float radius) {
        this.point = point;
        this.radius = radius;
    }

    // points within 50 of each other and radii within 100 of each other count as equal
    @Override
    public final boolean equals(final Object o) {
        // Starts true and is never changed, so reaching the end means every check passed.
        final boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o == null || GeoPointKey.class != o.getClass()) {
            return false;
        }
        final GeoPointKey other = (GeoPointKey)o;
        final Point2 point = this.point;
        final Point2 otherPoint = other.point;
        // The point must be null on both sides or non-null on both sides; a mix is unequal.
        if (point == null) {
            if (otherPoint != null) {
                return false;
            }
        }
        else {
            if (otherPoint == null) {
                return false;
            }
            final float[] results = new float[1];
            GeoMath.bearingInto(point, otherPoint, results);
            // The negated test also rejects NaN, because NaN <= 50 is false.
            if (!(results[0] <= 50.0f)) {
                return false;
            }
        }
        final Float radius = this.radius;
        final Float otherRadius = other.radius;
        if (radius == null) {
            if (otherRadius != null) {
                return false;
            }
        }
        else {
            if (otherRadius == null) {
                return false;
            }
            // Example: radii 10 and 105 differ by 95 and match, while 10 and 111 differ by 101 and
            // do not.
            if (!(Math.abs(radius - otherRadius) <= 100.0f)) {
                return false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Only nullness is hashed, because tolerant equality cannot be hashed by value; keys that
        // equals accepts always share a hash, and all keys land in one of four buckets.
        return Objects.hash(this.point == null, this.radius == null);
    }
}
