/*
 * Draws a route polyline progressively: over 500 ms of linear animation it grows from empty to the
 * full route held by the owner's RouteTracker. On each frame it walks the route's segments by
 * cumulative length and appends only the points between the previous and current fractions of the
 * total length. The animation starts in the constructor, so owner.route must already be set.
 */
package app.map;

import app.payment3.Point2;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.maps.model.Polyline;

import app.geo.LatLngConverter;

import app.maps.marker.MarkerSegment;
import app.maps.marker.RouteTracker;


public final class RouteAnimator
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    public final ValueAnimator animator;
    /**
     * -1 means no frame has been drawn yet; the first frame then starts at fraction 0 and adds an
     * interpolated start point.
     */
    public float lastFraction;
    public final RoutePolylineManager owner;
    public final Polyline polyline;

    public RouteAnimator(RoutePolylineManager manager, Polyline routePolyline)
    {
        owner = manager;
        lastFraction = -1F;
        polyline = routePolyline;
        // The line is emptied so that it grows from nothing.
        routePolyline.setPoints(new ArrayList());
        animator = new ValueAnimator();
        animator.setDuration(500L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setFloatValues(new float[] {
            0.0F, 1.0F
        });
        animator.addUpdateListener(this);
        animator.start();
    }

    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float previousFraction = lastFraction;
        float endFraction = animation.getAnimatedFraction();
        lastFraction = endFraction;
        // A repeated fraction would add nothing new, so it is skipped.
        if(endFraction == previousFraction)
        {
            return;
        }
        float startFraction;
        boolean addStartPoint;
        if(previousFraction < 0.0F)
        {
            startFraction = 0.0F;
            addStartPoint = true;
        } else
        {
            startFraction = previousFraction;
            addStartPoint = false;
        }
        RouteTracker route = owner.route;
        if(endFraction < startFraction)
        {
            throw new RuntimeException((new StringBuilder("endRouteFraction is less then startRouteFraction; start = ")).append(startFraction).append("; end = ").append(endFraction).toString());
        }
        if(startFraction < 0.0F || startFraction > 1.0F || endFraction < 0.0F || endFraction > 1.0F)
        {
            throw new RuntimeException((new StringBuilder("endRouteFraction or startRouteFraction have wrong value; start = ")).append(startFraction).append("; end = ").append(endFraction).toString());
        }
        // A zero-length stretch (first frame at fraction 0) adds only the end point, so the same
        // spot is not added twice.
        if(startFraction == endFraction)
        {
            addStartPoint = false;
        }
        ArrayList newPoints = new ArrayList(2);
        // Example: segments of 100 and 300 (total 400), moving from 0.2 to 0.5, give distances 80
        // to 200. The first segment ends at 100, which is below 200, and starts at 0, not past 80,
        // so it adds nothing. The second segment adds its start vertex (100) and the interpolated
        // point at 200, then the loop stops.
        float startDistance = startFraction * route.totalLength;
        float endDistance = route.totalLength * endFraction;
        float segmentFrom = 0.0F;
        Iterator iterator = route.segments.iterator();
        while(iterator.hasNext()) 
        {
            MarkerSegment segment = (MarkerSegment)iterator.next();
            float segmentTo = segment.length + segmentFrom;
            // Segments ending before the stretch start are skipped; segmentFrom is the distance
            // where this segment begins.
            if(segmentTo >= startDistance)
            {
                if(addStartPoint)
                {
                    newPoints.add(RouteTracker.interpolatePoint(startDistance, segmentFrom, segment));
                    addStartPoint = false;
                }
                Point2 segmentStart = segment.start;
                if(segmentTo < endDistance)
                {
                    // A segment's start at or before startDistance is already on the line from an
                    // earlier frame.
                    if(segmentFrom > startDistance)
                    {
                        newPoints.add(segmentStart);
                    }
                } else
                {
                    // This segment contains the end distance: add its start vertex only if it lies
                    // strictly inside the stretch, then the interpolated end point, and stop.
                    if(segmentFrom > startDistance && segmentFrom < endDistance)
                    {
                        newPoints.add(segmentStart);
                    }
                    newPoints.add(RouteTracker.interpolatePoint(endDistance, segmentFrom, segment));
                    break;
                }
            }
            segmentFrom = segmentTo;
        }
        Polyline line = polyline;
        // New vertices are appended to those already drawn, and the list is written back with
        // setPoints so the map shows them.
        List points = line.getPoints();
        iterator = newPoints.iterator();
        while(iterator.hasNext()) 
        {
            Point2 point = (Point2)iterator.next();
            points.add(LatLngConverter.toLatLng(point));
        }
        line.setPoints(points);
    }
}
