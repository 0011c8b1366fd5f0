/*
 * Holds a route's duration, distance, encoded polyline and legs, built either from a RouteMessage
 * or from the two numbers alone. Points are never stored: decodePolyline rebuilds them from the
 * polyline on each call. equals, hashCode and toString all use it, so two routes compare by their
 * numbers, polyline and decoded points, but not by their steps.
 */
package app.route2;

import app.booking2.PairCombiner2;

import app.payment3.Point2;
import app.payment3.RouteMessage;
import app.util4.CollectionUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public final class Route {
    public final Long duration;
    public final Long distance;
    /**
     * Set only by the RouteMessage constructor. It is null for EMPTY and for the two-number
     * constructor, which makes decodePolyline return null.
     */
    public String polyline;
    public List steps;

    /**
     * Shared route with every field null, used where a selection has no route.
     */
    public static final Route EMPTY = new Route(null, null);
    
    public Route(RouteMessage routeMessage){
        // Duration and distance are boxed from the message, while polyline and steps take the
        // message's references.
        this(
                Long.valueOf(routeMessage.duration),
                Long.valueOf(routeMessage.distance)
        );
        this.polyline = routeMessage.route;
        this.steps = routeMessage.routeLegs;
    }

    public Route(Long rVar, Long uVar) {
        this.duration = rVar;
        this.distance = uVar;
    }

    // Decodes the encoded polyline into points scaled by 1e-5
    public final ArrayList decodePolyline() {
        String str = this.polyline;
        ArrayList list = null;
        if(str != null){
            // Running sums: each decoded value is a change from the previous point, so a point is
            // absolute only after all earlier changes are added.
            int curIndex = 0;
            int gLat = 0;
            int gLng = 0;

            list = new ArrayList();

            while(curIndex < str.length()){
                int shift = 0;
                // Starting at 1 and adding each chunk minus one gives the usual sum of chunk &
                // 0x1f: every continuation character adds an extra 31 << shift, and the final
                // character's minus one together with the starting 1 cancels them. Example "_@":
                // '_' gives 31, so result is 32 and decoding continues; '@' gives 0, result stays
                // 32 and the value ends, giving 16 after the sign step.
                int result = 1;
                int curChar;
                while( true ) {
                    curChar = str.charAt(curIndex++) - 63 - 1;
                    result += curChar << shift;
                    shift += 5;
                    // A chunk below 31 (character code below 95) ends a value. A string that ends
                    // partway through a value throws from charAt.
                    if( curChar < 31) {
                        break;
                    }
                }
                // The lowest bit carries the sign, and odd values become negative by inverting the
                // rest. For example, '@' gives 1 and then -1, while 'A' gives 2 and then 1.
                if((result & 1) != 0){
                    result = ~(result >> 1);
                }else {
                    result >>= 1;
                }
                gLat += result;
                shift = 0;
                result = 1;
                while(true) {
                    curChar = str.charAt(curIndex++) - 63 - 1;
                    result += curChar << shift;
                    shift += 5;
                    if(curChar < 31) {
                        break;
                    }
                }
                if((result & 1) != 0){
                    result = ~(result >> 1);
                }else {
                    result >>= 1;
                }
                gLng += result;
                // Example: "A@" decodes to one point (0.00001, -0.00001).
                Double scaledLat = (double)gLat * 1.0e-05;
                Double scaledLng = (double)gLng * 1.0e-05;
                Point2 point = new Point2(scaledLat, scaledLng);
                list.add(point);
            }
        }

        return list;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Route)) {
            return false;
        }
        Route route = (Route) obj;
        // Both polylines are decoded on every comparison, and steps are not compared.
        if (!Objects.equals(this.duration, route.duration) || !Objects.equals(this.distance, route.distance) || !Objects.equals(this.polyline, route.polyline) || !CollectionUtils.equalLists(decodePolyline(), route.decodePolyline(), new PairCombiner2(21))) {
            return false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.duration != null ? this.duration.hashCode() : 0;
        int hashCode2 = this.distance != null ? this.distance.hashCode() : 0;
        int hashCode3 = this.polyline != null ? this.polyline.hashCode() : 0;
        // Folds duration, distance, polyline and decoded points with factor 31, decoding the
        // polyline twice. A route whose fields are all null, such as EMPTY, hashes to 0.
        return (((((((hashCode * 31)) + hashCode2) * 31)) + hashCode3) * 31) + (decodePolyline() != null ? decodePolyline().hashCode() : 0);
    }

    @Override
    public final String toString() {
        String str = this.polyline;
        ArrayList a = decodePolyline();
        // points.size shows null when there is no polyline.
        return "Route{duration=" + this.duration + ", distance=" + this.distance + ", polyline='" + str + "', points.size=" + (a == null ? null : Integer.valueOf(a.size())) + '}';
    }
}
