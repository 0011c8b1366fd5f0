package app.geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Converts the app's points into the maps library's LatLng.
 */
public final class LatLngConverter {

    private LatLngConverter() {
    }

    /** No point (a marker without a position) is no place: null, which the markers read as "leave the map". */
    public static LatLng toLatLng(app.payment3.Point2 point) {
        return point == null ? null : new LatLng(point.latitude, point.longitude);
    }

    public static LatLng toLatLng(app.payment2.GeoPoint point) {
        return new LatLng(point.latitude, point.longitude);
    }
}
