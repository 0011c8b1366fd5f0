package analytics;

import app.payment3.Point2;

import java.util.Objects;

/**
 * The key nearby search results are cached under: the query, the point searched around and the
 * radius; results for another point or radius are not reused.
 */
public final class ZoneQueryKey {
    public final String query;
    public final Point2 point;
    public final Float radius;

    public ZoneQueryKey(String query, Point2 point, Float radius) {
        this.query = query;
        this.point = point;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoneQueryKey)) {
            return false;
        }
        ZoneQueryKey that = (ZoneQueryKey) other;
        return Objects.equals(query, that.query)
                && Objects.equals(point.latitude, that.point.latitude)
                && Objects.equals(point.longitude, that.point.longitude)
                && Objects.equals(radius, that.radius);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, point.latitude, point.longitude, radius);
    }
}
