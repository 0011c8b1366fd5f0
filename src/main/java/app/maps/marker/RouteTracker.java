/*
 * A named map layer that keeps a route's points, the segments between consecutive points and their
 * total length. It pushes line pattern, visibility and geometry into a RoutePolylineManager that
 * is created when the view attaches and dropped when it detaches. The name selects the pattern,
 * enabled controls visibility, and animated chooses how a route is first shown. interpolatePoint
 * gives the position at a distance along one segment, and dispose runs the layer callback once and
 * clears all state.
 */
package app.maps.marker;

import app.payment3.Point2;
import app.map.RoutePolylineManager;
import app.presentation3.BaseScreenFragment;

import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class RouteTracker extends MapLayer {
    public final String name;
    /**
     * Visibility is stored even without a manager and applied when the next manager is attached.
     */
    public boolean enabled = true;
    public boolean animated;
    /**
     * Sum of all segment lengths, reset by setRoutePoints. For example, segments of length 3 and 4
     * give 7.
     */
    public float totalLength;
    public ArrayList points = new ArrayList();
    public ArrayList segments = new ArrayList();
    public RoutePolylineManager activeRoute;

    public RouteTracker(String str) {
        this.name = str;
    }

    /**
     * Linear interpolation along a segment, where distance is a distance along the whole route and
     * segmentStart is the distance at which this segment starts. At distance == segmentStart it
     * returns the start point, and at segmentStart + length it returns the end point exactly.
     */
    public static Point2 interpolatePoint(float distance, float segmentStart, MarkerSegment markerSegment) {
        Point2 start = markerSegment.start;
        // Example: with segmentStart = 10, length = 4 and distance = 12, the fraction is 0.5, so
        // latitude and longitude land halfway between start and end. A zero-length segment is only
        // safe here because distance == segmentStart returns before the division.
        if (distance != segmentStart) {
            float length = markerSegment.length;
            Point2 end = markerSegment.end;
            if (distance == segmentStart + length) {
                return end;
            }
            double startLatitude = start.latitude;
            // fraction of the segment, computed in float precision
            double fraction = (distance - segmentStart) / length;
            double latitude = (end.latitude - startLatitude) * fraction + startLatitude;
            double startLongitude = start.longitude;
            double longitude = ((end.longitude - startLongitude) * fraction) + startLongitude;
            return new Point2(Double.valueOf(latitude), Double.valueOf(longitude));
        }
        return start;
    }

    /**
     * Invokes the layer callback with this layer once and then clears it, so a second dispose does
     * not call it again. It then drops the manager and empties the geometry.
     */
    public final void dispose() {
        Consumer consumer = this.callback;
        if (consumer != null) {
            consumer.accept(this);
            this.callback = null;
        }
        setActiveRoute(null);
        this.segments.clear();
        this.points.clear();
    }

    @Override
    public final void onViewAttached(Object obj) {
        BaseScreenFragment viewState = (BaseScreenFragment) obj;
        // A new manager is built from the attached fragment's context and map each time a view
        // attaches.
        setActiveRoute(new RoutePolylineManager(viewState.requireContext(), viewState.map));
    }

    @Override
    public final void onViewDetached(Object obj) {
        BaseScreenFragment viewNode = (BaseScreenFragment) obj;
        setActiveRoute(null);
    }

    /**
     * A different previous manager has its animation cleared. The new manager gets a pattern
     * chosen by name: dot and gap for CONNECTIVE_ROUTE, dots only for ARRIVE_ROUTE, and a null
     * pattern otherwise. The route is shown or cleared only when its shown flag differs from
     * enabled.
     */
    public final void setActiveRoute(RoutePolylineManager routePolylineManager) {
        RoutePolylineManager previous = this.activeRoute;
        if (previous != routePolylineManager && previous != null) {
            previous.clearAnimation();
        }
        this.activeRoute = routePolylineManager;
        if (routePolylineManager != null) {
            String str = this.name;
            switch (str) {
                case "CONNECTIVE_ROUTE":
                    routePolylineManager.pattern = Arrays.asList(new PatternItem[]{new Dot(), new Gap(routePolylineManager.gapLength)});
                    break;
                case "ARRIVE_ROUTE":
                    routePolylineManager.pattern = Collections.singletonList(new Dot());
                    break;
                default:
                    routePolylineManager.pattern = null;
                    break;
            }
            routePolylineManager.route = this;
            boolean enabled = this.enabled;
            boolean animated = this.animated;
            if (routePolylineManager.routeShown != enabled) {
                routePolylineManager.routeShown = enabled;
                if (enabled) {
                    routePolylineManager.showRoute(animated);
                } else {
                    routePolylineManager.clearAnimation();
                }
            }
        }
    }

    /**
     * Does nothing when the value is unchanged. Without an active manager the new value is only
     * stored.
     */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            RoutePolylineManager routePolylineManager = this.activeRoute;
            if (routePolylineManager != null) {
                boolean animated = this.animated;
                if (routePolylineManager.routeShown != enabled) {
                    routePolylineManager.routeShown = enabled;
                    if (enabled) {
                        routePolylineManager.showRoute(animated);
                    } else {
                        routePolylineManager.clearAnimation();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the geometry from a copy of the list. Null, empty or single-point input leaves no
     * segments and a total of zero, and n points give n - 1 segments; for example, three points
     * give two segments.
     */
    public final void setRoutePoints(List routePoints) {
        this.points = new ArrayList();
        this.segments = new ArrayList();
        this.totalLength = 0.0f;
        if (routePoints != null && !routePoints.isEmpty()) {
            ArrayList copy = new ArrayList(routePoints);
            this.points = copy;
            int size = copy.size();
            for (int i = 0; i < size - 1; i++) {
                ArrayList points = this.points;
                Point2 start = (Point2) points.get(i);
                Point2 end = (Point2) points.get(i + 1);
                MarkerSegment markerSegment = new MarkerSegment(start, end);
                this.totalLength += markerSegment.length;
                this.segments.add(markerSegment);
            }
        }
        RoutePolylineManager routePolylineManager = this.activeRoute;
        // A shown route is redrawn at once (not animated) so that it picks up the new geometry.
        if (routePolylineManager != null && routePolylineManager.routeShown) {
            routePolylineManager.showRoute(false);
        }
    }
}
