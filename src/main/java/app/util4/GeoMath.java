/*
 * Geographic helpers over points, locations, addresses, waypoints and boxes, where a box is a
 * centre point plus a latitude/longitude span in degrees. The bounding and union helpers find the
 * minimum and maximum corners and rebuild the centre through offsetLatLng, which adds degree
 * offsets and wraps the result back into range. Every distance helper, and the bearing-based
 * location builders, go through the ellipsoidal routine distanceAndBearing, while destination uses
 * a sphere. The equality helpers compare coordinates at whole micro-degree precision.
 */
package app.util4;

import app.payment3.Point2;

import java.util.Objects;

import java.util.Collection;

import app.logging.Logger;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.Point2;
import app.payment3.LocationProvider;
import app.payment3.Span;
import app.payment3.SquareMessage;
import app.payment3.Waypoint;

import static java.lang.Math.*;

public abstract class GeoMath
{
    public static final int ZERO = 0;

    static
    {
        Logger.getLogger(GeoMath.class);
    }

    /**
     * Null points are skipped, and the first non-null point seeds all four bounds. An empty
     * collection, or one holding only nulls, gives null.
     */
    public static SquareMessage boundingBox(Collection points)
    {
        double minLat = ZERO;
        double minLng = ZERO;

        double maxLat = ZERO;
        double maxLng = ZERO;

        boolean first = true;

        for (Point2 P: (Collection<Point2>) points)
        {
            if (P == null)
                continue;

            double lat = P.latitude;
            double lng = P.longitude;

            if (first)
            {
                maxLat = lat;
                minLat = maxLat;
                maxLng = lng;
                minLng = maxLng;
                first = false;
            }
            else
            {
                minLat = Math.min(minLat, lat);
                minLng = Math.min(minLng, lng);

                maxLat = Math.max(maxLat, lat);
                maxLng = Math.max(maxLng, lng);
            }
        }

        if (first)
            return null;

        // Example: points (10, 30) and (20, 50) give a span of (10, 20) and a centre of (15, 40),
        // which is the minimum corner plus half of each span. A single point gives a zero span
        // centred on itself.
        Double spanLat = maxLat - minLat;
        Double spanLng = maxLng - minLng;

        Span span = new Span(spanLat, spanLng);
        Point2 center = offsetLatLng(minLat, minLng, spanLat /2, span.longitude /2);

        return new SquareMessage(center, span);
    }

    /**
     * Steps the given distances north, south, east and west of P along great circles, then turns
     * the differences between those points into a degree span centred on P. Each side of the box
     * is therefore twice the given distance.
     */
    public static SquareMessage boundingBoxAround(Point2 P, double byMetersLatitude, double byMetersLongitude)
    {
        Point2 Pb = destination(P, 180   , byMetersLatitude);
        Point2 Pa = destination(P,   0   , byMetersLatitude);
        Point2 Pt = destination(P,  90   , byMetersLongitude);
        Point2 Pl = destination(P, -90   , byMetersLongitude);

        Span span = new Span(Pa.latitude - Pb.latitude, Pt.longitude - Pl.longitude);

        return new SquareMessage(P, span);
    }

    /**
     * Null boxes are skipped, and an empty or all-null argument gives null. Otherwise the result
     * runs from the lowest bottom-left corner to the highest top-right corner of any box, and its
     * centre is rebuilt from half the span.
     */
    public static SquareMessage unionBox(SquareMessage... Q)
    {
        double minLat = ZERO;
        double minLon = ZERO;

        double maxLat = ZERO;
        double maxLon = ZERO;

        boolean first = true;

        for (SquareMessage b: Q)
        {
            if (b == null)
                continue;

            Point2 tr = boxTopRight(b);
            Point2 bl = boxBottomLeft(b);

            if (first)
            {
                minLat = bl.latitude;
                minLon = bl.longitude;
                maxLat = tr.latitude;
                maxLon = tr.longitude;
                first = false;
            }
            else
            {
                minLat = Math.min(minLat, bl.latitude);
                minLon = Math.min(minLon, bl.longitude);
                maxLat = Math.max(maxLat, tr.latitude);
                maxLon = Math.max(maxLon, tr.longitude);
            }
        }

        if (first)
            return null;

        Span span = new Span(maxLat - minLat, maxLon - minLon);
        Point2 P = offsetLatLng(minLat, minLon, span.latitude /2, span.longitude /2);

        return new SquareMessage(P, span);
    }

    /**
     * Takes coordinates in degrees and writes the distance in metres into results[0]. When the
     * array is long enough, it writes the bearing at the start into results[1] and the bearing at
     * the end into results[2], both normalised to 0..360. The array needs at least one element.
     */
    public static void distanceAndBearing(double lat1, double lon1, double lat2, double lon2, float[] results)
    {
        double b = 6356752.3142, f = 0.0033528106718309896; // WGS-84 ellipsoid
        double L = lon2 * (double) 0.017453292519943295 - lon1 * (double) 0.017453292519943295;
        double U1 = atan(0.996647189328169 * tan(lat1 * (double) 0.017453292519943295));
        double U2 = atan(0.996647189328169 * tan(lat2 * (double) 0.017453292519943295));
        double cosU1 = cos(U1), cosU2 = cos(U2);
        double sinU1 = sin(U1), sinU2 = sin(U2);
        double cosU1cosU2 = cosU1 * cosU2, sinU1sinU2 = sinU1 * sinU2;

        double sigma = 0, deltaSigma = 0, cosSqAlpha = 0, cos2SigmaM = 0;
        double cosSigma, sinSigma;
        double cosLambda = 0, sinLambda = 0;
        double lambda = L; // initial guess

        // Refines lambda until its relative change falls below 1e-12, for at most 20 rounds. If it
        // has not converged by then, the values from the last round are used as they stand.
        for (int iter = 0 ; iter < 20 ; iter++)
        {
            cosLambda = cos(lambda);
            sinLambda = sin(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSqSigma = t1 * t1 + t2 * t2;
            sinSigma = sqrt(sinSqSigma);
            cosSigma = sinU1sinU2 + cosU1cosU2 * cosLambda;
            sigma = atan2(sinSigma, cosSigma);
            // Coincident points give sinSigma 0, and lines along the equator give cosSqAlpha 0;
            // both are guarded against division by zero. Identical points end with sigma and
            // deltaSigma both 0, so the distance is 0.
            double sinAlpha = sinSigma == ZERO ? ZERO : cosU1cosU2 * sinLambda / sinSigma;
            cosSqAlpha = 1 - sinAlpha * sinAlpha;
            cos2SigmaM = cosSqAlpha == ZERO ? ZERO : cosSigma - 2 * sinU1sinU2 / cosSqAlpha;

            double uSq = cosSqAlpha * 0.006739496756586903;
            double B = (uSq / 1024) * (256 + uSq * (-128 + uSq * (74 - 47 * uSq)));
            double C = (f / 16) * cosSqAlpha * (4 + f * (4 - 3 * cosSqAlpha));

            deltaSigma = B * sinSigma * (cos2SigmaM + (B / 4) * (cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM) - (B / 6) * cos2SigmaM * (-3 + 4 * sinSigma * sinSigma) * (-3 + 4 * cos2SigmaM * cos2SigmaM)));

            double lambdaP = lambda;
            lambda = L + (1 - C) * f * sinAlpha * (sigma + C * sinSigma * (cos2SigmaM + C * cosSigma * (-1 + 2 * cos2SigmaM * cos2SigmaM)));

            double delta = lambda - lambdaP;
            double epsilon = 1e-12;

            if (abs(delta / lambda) < epsilon)
            {
                break;
            }
        }

        double distance;
        {
            // Recomputed from the cosSqAlpha left by the last round, so the distance matches the
            // final lambda.
            double uSq = cosSqAlpha * 0.006739496756586903;
            double A = 1 + (uSq / 16384) * (4096 + uSq * (-768 + uSq * (320 - 175 * uSq)));
            // b is the ellipsoid's polar semi-axis in metres, so the distance comes out in metres.
            distance = b * A * (sigma - deltaSigma);
            results[0] = (float) distance;
        }

        if (results.length > 1)
        {
            float direction = (float) atan2(cosU2 * sinLambda, cosU1 * sinU2 - sinU1 * cosU2 * cosLambda);
            direction = (float) (direction * (180 / PI));
            // atan2 returns values in -180..180 after conversion, so negative values are shifted
            // up; e.g. -90 becomes 270.
            if (direction < 0)
                direction += 360;
            results[1] = direction;

            if (results.length > 2)
            {
                float reverse = (float) atan2(cosU1 * sinLambda, -sinU1 * cosU2 + cosU1 * sinU2 * cosLambda);
                reverse = (float) (reverse * (180 / PI));
                if (reverse < 0)
                    reverse += 360;

                results[2] = reverse;
            }
        }
    }

    /**
     * dP's coordinates go in as the first point and oP's as the second. With a one-element out
     * array, only the distance is filled in.
     */
    public static void bearingInto(Point2 dP, Point2 oP, float[] out)
    {
        distanceAndBearing(dP.latitude, dP.longitude, oP.latitude, oP.longitude, out);
    }

    /**
     * Both locations must be non-null; a one-element array asks for the distance alone.
     */
    public static float distanceBetween(Location2 P, Location2 Q)
    {
        float[] output = new float[1];
        distanceAndBearing(P.latitude, P.longitude, Q.latitude, Q.longitude, output);

        return output[0];
    }

    public static float distanceMeters(Point2 L, Point2 M)
    {
        float[] output = new float[1];
        bearingInto(L, M, output);

        return output[0];
    }

    /**
     * Divides the distance in metres by the difference in time and multiplies by 1000, which gives
     * metres per second when the times are in milliseconds. Equal times divide by zero in float
     * arithmetic and give infinity or NaN rather than an exception.
     */
    public static float speedBetween(Location2 P, Location2 Q)
    {
        float distance =
                distanceBetween(P, Q);

        return distance / (Q.time - P.time) * 1000;
    }

    /**
     * A null point gives null. Otherwise the location is stamped with the current system time and
     * marked as coming from an address.
     */
    public static Location2 newPoint(Point2 point, float accuracyMeters)
    {
        Location2 C = null;

        LocationProvider provider = LocationProvider.ADDRESS;
        float accuracy            = accuracyMeters;

        long timestamp = System.currentTimeMillis();

        if (point != null)
        {
            C = new Location2(point.latitude, point.longitude, timestamp);
            C.provider = provider;
            C.accuracy = accuracy;
        }

        return C;
    }

    /**
     * Chooses the float that becomes the new location's accuracy. With bounds, it is the distance
     * in metres from the box's bottom-left corner to its centre; with no bounds but a house
     * number, it is 0; otherwise it is the passed value. The address must be non-null.
     */
    public static Location2 withUpdatedBearing(Address2 address, float bearing)
    {
        float newBearing = bearing;

        SquareMessage bounds = address.bounds;

        if (bounds != null)
        {
            Point2 originPoint = boxBottomLeft(bounds);
            Point2 boundsPoint = bounds.point;

            float[] output = new float[1];
            // A one-element array means only the distance is computed here, not a bearing.
            bearingInto(originPoint, boundsPoint, output);

            newBearing = output[0];
        }
        else if (address.houseNumber != null)
        {
            newBearing = 0;
        }

        return newPoint(address.point, newBearing);
    }

    /** The location of an address, as withUpdatedBearing gives it (FlowScreenBinder, ResultHandler read it so). */
    public static Location2 toLocation(Address2 address, float accuracyMeters)
    {
        // The passed accuracy survives only when the address has neither bounds nor a house
        // number; otherwise withUpdatedBearing replaces it.
        return withUpdatedBearing(address, accuracyMeters);
    }

    /**
     * The centre plus half of each span, wrapped by offsetLatLng; boxBottomLeft subtracts the same
     * halves instead.
     */
    public static Point2 boxTopRight(SquareMessage b)
    {
        return offsetBy(b.point, b.span.latitude /2, b.span.longitude /2);
    }

    public static Point2 toLatLng(Location2 P)
    {
        Point2 L = null;

        if (P != null)
            L = new Point2(P.latitude, P.longitude);

        return L;
    }

    /** The location's point, as toLatLng; null stays null. */
    public static Point2 toPoint(Location2 P)
    {
        return toLatLng(P);
    }

    /**
     * A null waypoint and a waypoint whose location is null both give null.
     */
    public static Point2 toLatLngOf(Waypoint P)
    {
        Point2 L = null;

        if (P != null)
            L = toLatLng(P.location);

        return L;
    }

    public static Point2 boxBottomLeft(SquareMessage b)
    {
        return offsetBy(b.point, -b.span.latitude /2, -b.span.longitude /2);
    }

    /**
     * Both null, or the same Double instance, count as equal, and exactly one null does not.
     * Values are multiplied by a million and truncated to int, so 52.1234561 and 52.1234569 both
     * become 52123456 and match.
     */
    public static boolean equalsMicro(Double x, Double y)
    {
        boolean equals = true;

        if (x == y)
            return true;

        equals = ((x != null) && (y != null));

        if (equals)
        {
            int xMicro = (int)(x * 1E6);
            int yMicro = (int)(y * 1E6);

            equals =
                (xMicro == yMicro);
        }

        return equals;
    }

    /**
     * Time is compared only when matchTime is set. Accuracy must match exactly through
     * Float.compare, which treats NaN as equal to NaN but 0.0 and -0.0 as different. Coordinates
     * are compared with equalsMicro.
     */
    public static boolean pointsEqual(Location2 x, Location2 y, boolean matchTime)
    {
        boolean equals =
                (x == y);

        if (!equals)
        {
            equals = (x != null) && (y != null);

            if (equals)
            {
                if (matchTime)
                    equals = Objects.equals(x.time, y.time);

                if (equals)
                    equals = (Float.compare(y.accuracy, x.accuracy) == 0);

                if (equals)
                    equals = equalsMicro(x.latitude, y.latitude);

                if (equals)
                    equals = equalsMicro(x.longitude, y.longitude);
            }
        }

        return equals;
    }

    public static boolean latLngEqual(Point2 x, Point2 y)
    {
        boolean equals =
                (x == y);

        if (!equals)
        {
            equals = (x != null) && (y != null);

            if (equals)
                equals = equalsMicro(x.latitude, y.latitude);

            if (equals)
                equals = equalsMicro(x.longitude, y.longitude);
        }

        return equals;
    }

    /**
     * Waypoints match on display name, type, location with time ignored, and address. Addresses
     * must agree on every text field and then on their points.
     */
    public static boolean stateEqual(Waypoint x, Waypoint y)
    {
        boolean equals =
                (x == y);

        if (!equals)
        {
            equals = (x != null) && (y != null);

            if (equals)
            {
                equals = Objects.equals(x.displayName, y.displayName);

                if (equals)
                    equals = (x.type == y.type);

                if (equals)
                    equals = pointsEqual(x.location, y.location, false);

                if (equals)
                {
                    Address2 a1 = x.address;
                    Address2 a2 = y.address;

                    equals =
                        (a1 == a2);

                    if (!equals)
                    {
                        equals = (a1 != null) && (a2 != null);

                        if (equals)
                            equals = Objects.equals(a1.city, a2.city);

                        if (equals)
                            equals = Objects.equals(a1.country, a2.country);

                        if (equals)
                            equals = Objects.equals(a1.countryCode, a2.countryCode);

                        if (equals)
                            equals = Objects.equals(a1.district, a2.district);

                        if (equals)
                            equals = Objects.equals(a1.houseNumber, a2.houseNumber);

                        if (equals)
                            equals = Objects.equals(a1.premise, a2.premise);

                        if (equals)
                            equals = Objects.equals(a1.locality, a2.locality);

                        if (equals)
                            equals = Objects.equals(a1.postCode, a2.postCode);

                        if (equals)
                            equals = Objects.equals(a1.province, a2.province);

                        if (equals)
                            equals = Objects.equals(a1.referenceId, a2.referenceId);

                        if (equals)
                            equals = Objects.equals(a1.street, a2.street);

                        if (equals)
                            equals = Objects.equals(a1.subLocality, a2.subLocality);

                        // Two null points count as equal and one null point does not. Otherwise
                        // points less than 200 metres apart count as equal; e.g. 150 m apart still
                        // matches.
                        if (equals && (a1.point == null || a2.point == null))
                            equals = (a1.point == a2.point);
                        else if (equals)
                        {
                            double d =
                                distanceMeters(a1.point, a2.point);

                            equals = !(d >= 200F);
                        }
                    }
                }
            }
        }

        return equals;
    }

    /**
     * Moves along a great circle on a sphere of radius 6371 km, with angles in degrees, bearing 0
     * pointing north and 90 east. The longitude is returned without wrapping, so near the
     * antimeridian it can fall outside -180..180.
     */
    public static Point2 destination(Point2 origin, double bearingDegrees, double distanceMeters)
    {
        Point2 L = null;

        double radius = 6371E3;
        double pi = Math.PI;

        double lat1 = origin.latitude / 180 * pi;
        double lng1 = origin.longitude / 180 * pi;
        double W = bearingDegrees / 180 * pi;

        double lat2 = asin(sin(lat1) * cos(distanceMeters / radius) + cos(lat1) * sin(distanceMeters / radius) * cos(W));
        double lng2 = lng1 + atan2(sin(W) * sin(distanceMeters / radius) * cos(lat1), cos(distanceMeters / radius) - sin(lat1) * sin(lat2));

        Double lat = lat2 / pi * 180;
        Double lng = lng2 / pi * 180;

        L = new Point2(lat, lng);

        return L;
    }

    /**
     * Adds the offsets directly to the degree values. Longitude is folded back into -180..180. A
     * latitude past ±90 is reflected back over the pole and the longitude is turned by 180; e.g.
     * (80, 10) offset by (20, 0) gives latitude 100, which becomes 80, with longitude 10 - 180 =
     * -170.
     */
    public static Point2 offsetLatLng(double lat, double lng, double byMetersLatitude, double byMetersLongitude)
    {
        Point2 L;

        double lt = lat;
        double ln = lng;

        lt += byMetersLatitude;
        lt %= 360;

        ln += byMetersLongitude;
        ln %= 360;

        // Example: a longitude of 170 + 20 = 190 becomes -170.
        if ((ln > 180) || (ln < -180))
        {
            double offset =
                (ln > 180) ? -360 : 360;

            ln += offset;
        }

        boolean flipped = false;

        if ((lt > 180) || (lt < -180))
        {
            flipped = !flipped;

            double q = -lt;

            lt =
                (lt > 180) ? q +180 : q -180;
        }

        if ((lt > 90) || (lt < -90))
        {
            flipped = !flipped;

            double q = -lt;

            lt =
                (lt > 90) ? q +180 : q -180;
        }

        if (flipped)
        {
            double longitudeOffset =
                (ln < 0) ? 180 : -180;

            ln += longitudeOffset;
        }

        L = new Point2(lt, ln);

        return L;
    }

    public static Point2 offsetBy(Point2 P, double byMetersLatitude, double byMetersLongitude)
    {
        double lat = P.latitude;
        double lng = P.longitude;

        return offsetLatLng(lat, lng, byMetersLatitude, byMetersLongitude);
    }
}
