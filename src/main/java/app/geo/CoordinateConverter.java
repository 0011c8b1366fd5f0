package app.geo;

import com.google.android.gms.maps.model.LatLng;

import app.payment3.Point2;

/**
 * Converts between the maps library's LatLng and the app's points.
 */
public final class CoordinateConverter {

    private CoordinateConverter() {
    }

    public static Point2 toGeoPoint(LatLng latLng) {
        return new Point2(latLng.latitude, latLng.longitude);
    }

    public static LatLng toLatLng(Point2 point) {
        return LatLngConverter.toLatLng(point);
    }
}
