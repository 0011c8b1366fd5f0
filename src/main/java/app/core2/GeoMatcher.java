package app.core2;

import app.payment3.Area;
import app.payment3.Circle;
import app.payment3.Point2;
import app.payment3.Polygon;
import app.payment3.RegionMessage;
import app.payment3.WorkingZone;

import java.util.List;

/**
 * Tests whether a point lies in a working zone or an area. Circles are measured on the sphere in
 * metres; polygons by ray casting over their points.
 */
public final class GeoMatcher {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private GeoMatcher() {
    }

    /**
     * A zone with a region holds the point when its include area does and none of its exclude
     * areas does; a zone without one falls back to its obsolete circles and polygons.
     */
    public static boolean isInsideZone(Point2 point, WorkingZone zone) {
        if (point == null || zone == null) {
            return false;
        }
        RegionMessage region = zone.region;
        if (region != null) {
            if (!isInsideArea(point, region.includeArea)) {
                return false;
            }
            if (region.excludeAreas != null) {
                for (Object area : (List) region.excludeAreas) {
                    if (isInsideArea(point, (Area) area)) {
                        return false;
                    }
                }
            }
            return true;
        }
        if (zone.obsoleteCircles != null) {
            for (Circle circle : zone.obsoleteCircles) {
                if (isInsideArea(point, circle)) {
                    return true;
                }
            }
        }
        if (zone.obsoletePolygons != null) {
            for (Polygon polygon : zone.obsoletePolygons) {
                if (isInsidePolygon(point, polygon)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Circles and polygons carry a shape among areas; any other area holds no point.
     */
    public static boolean isInsideArea(Point2 point, Area area) {
        if (point == null || point.latitude == null || point.longitude == null) {
            return false;
        }
        if (area instanceof Circle) {
            Circle circle = (Circle) area;
            if (circle.latitude == null || circle.longitude == null || circle.radius == null) {
                return false;
            }
            return distance(point.latitude, point.longitude, circle.latitude, circle.longitude) <= circle.radius;
        }
        if (area instanceof Polygon) {
            return isInsidePolygon(point, (Polygon) area);
        }
        return false;
    }

    public static boolean isInsidePolygon(Point2 point, Polygon polygon) {
        if (point == null || point.latitude == null || point.longitude == null || polygon == null || polygon.points == null) {
            return false;
        }
        List points = polygon.points;
        int n = points.size();
        if (n < 3) {
            return false;
        }
        double x = point.longitude;
        double y = point.latitude;
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point2 a = (Point2) points.get(i);
            Point2 b = (Point2) points.get(j);
            double xa = a.longitude, ya = a.latitude, xb = b.longitude, yb = b.latitude;
            if ((ya > y) != (yb > y) && x < (xb - xa) * (y - ya) / (yb - ya) + xa) {
                inside = !inside;
            }
        }
        return inside;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
