/*
 * Compares two elements by their relation to a fixed origin point given at construction; kind 0
 * expects NearbyPlace values and every other kind expects StopPoint values.
 */
package app.filter;

import java.util.Comparator;

import app.payment3.NearbyPlace;
import app.payment3.StopPoint;
import app.payment3.Point2;

import app.util4.GeoMath;

public final class DistanceComparator
        implements Comparator {

    public final Point2 origin;
    public final int kind;

    public DistanceComparator(Point2 point, int i) {
        this.kind = i;
        this.origin = point;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                NearbyPlace place = (NearbyPlace) object;
                NearbyPlace place2 = (NearbyPlace) object2;
                int distanceA = (int) GeoMath.distanceMeters(this.origin,
                        place.address.point);
                Point2 pickupPoint = place2.address.point;
                Point2 origin = this.origin;
                // GeoMath.bearingInto writes into this one-element array, and only element 0 is
                // read back.
                float[] result = new float[1];
                GeoMath.bearingInto(origin, pickupPoint, result);
                return Integer.compare(distanceA, (int) result[0]);
            default:
                // Nearest stop first: each stop's distance to the origin is compared with
                // Float.compare, which gives 0 for equal distances and orders NaN after every
                // number.
                StopPoint point = (StopPoint) object;
                StopPoint point2 = (StopPoint) object2;
                Point2 point3 = this.origin;
                float distanceA2 = GeoMath.distanceMeters(point.point, point3);
                return Float.compare(distanceA2,
                        GeoMath.distanceMeters(point2.point, point3));
        }
    }
}
