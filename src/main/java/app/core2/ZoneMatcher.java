package app.core2;

import app.messages.Tariff;
import app.payment3.Point2;
import app.payment3.WorkingZone;

import java.util.List;

/**
 * Whether a tariff of a company serves a point: the point must lie in one of the company's working
 * zones that the tariff names by id (a tariff that names none is taken to serve all of them).
 */
public final class ZoneMatcher {
    private ZoneMatcher() {
    }

    public static boolean isInZone(Point2 point, List workingZones, Tariff tariff) {
        if (point == null || workingZones == null) {
            return false;
        }
        List zoneIds = tariff != null ? tariff.workingZoneIds : null;
        for (Object item : workingZones) {
            WorkingZone zone = (WorkingZone) item;
            if (zoneIds != null && !zoneIds.isEmpty() && !zoneIds.contains(zone.workingZoneId)) {
                continue;
            }
            if (GeoMatcher.isInsideZone(point, zone)) {
                return true;
            }
        }
        return false;
    }
}
