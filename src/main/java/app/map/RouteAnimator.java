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


/**
 * Grows the route polyline from start to end over 500 ms, appending only the newly covered part
 * each frame.
 */
public final class RouteAnimator
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    public final ValueAnimator animator;
    public float lastFraction;
    public final RoutePolylineManager owner;
    public final Polyline polyline;

    public RouteAnimator(RoutePolylineManager routepolylinemanager, Polyline polyline1)
    {
        owner = routepolylinemanager;
        // A negative value marks that no frame has been drawn yet.
        lastFraction = -1F;
        polyline = polyline1;
        // Starts from an empty polyline because each frame appends points.
        polyline1.setPoints(new ArrayList());
        animator = new ValueAnimator();
        animator.setDuration(500L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setFloatValues(new float[] {
            0.0F, 1.0F
        });
        animator.addUpdateListener(this);
        animator.start();
    }

    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        float f = lastFraction;
        float f1 = valueanimator.getAnimatedFraction();
        lastFraction = f1;
        // Identical fractions add nothing, so the frame is skipped.
        if(f1 == f)
        {
            return;
        }
        float f2;
        boolean flag;
        // On the first frame the start is 0 and the interpolated start point must be added once.
        if(f < 0.0F)
        {
            f2 = 0.0F;
            flag = true;
        } else
        {
            f2 = f;
            flag = false;
        }
        RouteTracker routetracker = owner.route;
        if(f1 < f2)
        {
            throw new RuntimeException((new StringBuilder("endRouteFraction is less then startRouteFraction; start = ")).append(f2).append("; end = ").append(f1).toString());
        }
        if(f2 < 0.0F || f2 > 1.0F || f1 < 0.0F || f1 > 1.0F)
        {
            throw new RuntimeException((new StringBuilder("endRouteFraction or startRouteFraction have wrong value; start = ")).append(f2).append("; end = ").append(f1).toString());
        }
        // An empty stretch needs no start point.
        if(f2 == f1)
        {
            flag = false;
        }
        ArrayList arraylist = new ArrayList(2);
        // Fractions become distances along the route; for a total of 1000 and fractions 0.2 to 0.5
        // the stretch is 200 to 500.
        float f3 = f2 * routetracker.totalLength;
        float f4 = routetracker.totalLength * f1;
        float f5 = 0.0F;
        Iterator iterator = routetracker.segments.iterator();
        while(iterator.hasNext()) 
        {
            MarkerSegment markersegment = (MarkerSegment)iterator.next();
            float f6 = markersegment.length + f5;
            // Segments ending before the stretch start are skipped; f5 is the distance where this
            // segment begins.
            if(f6 >= f3)
            {
                if(flag)
                {
                    arraylist.add(RouteTracker.interpolatePoint(f3, f5, markersegment));
                    flag = false;
                }
                Point2 geopoint = markersegment.start;
                if(f6 < f4)
                {
                    // Segment starts inside the stretch are added; the start at the boundary was
                    // already added on the previous frame.
                    if(f5 > f3)
                    {
                        arraylist.add(geopoint);
                    }
                } else
                {
                    if(f5 > f3 && f5 < f4)
                    {
                        arraylist.add(geopoint);
                    }
                    // The segment containing the stretch end contributes its interpolated end
                    // point, and the walk stops there.
                    arraylist.add(RouteTracker.interpolatePoint(f4, f5, markersegment));
                    break;
                }
            }
            f5 = f6;
        }
        Polyline polyline1 = polyline;
        // Appends to the existing points rather than replacing them.
        List list = polyline1.getPoints();
        iterator = arraylist.iterator();
        while(iterator.hasNext()) 
        {
            Point2 geopoint1 = (Point2)iterator.next();
            list.add(LatLngConverter.toLatLng(geopoint1));
        }
        polyline1.setPoints(list);
    }
}
