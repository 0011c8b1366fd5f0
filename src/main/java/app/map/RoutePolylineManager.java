/*
 * Owns the single route polyline on a GoogleMap. showRoute first discards any existing line and
 * animation, then adds a new line in the accent colour and route width, with square caps and
 * z-index 100. It either fills every route point at once or hands the empty line to RouteAnimator
 * to grow. Callers set route and, optionally, pattern beforehand.
 */
package app.map;

import app.payment3.Point2;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.SquareCap;
import com.lanviren.taxi.passenger.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.geo.LatLngConverter;

import app.maps.marker.RouteTracker;


public final class RoutePolylineManager
{

    public final GoogleMap map;
    public final float strokeWidth;
    public final int strokeColor;
    public final float gapLength;
    public List pattern;
    public boolean routeShown;
    public Polyline polyline;
    public RouteAnimator animator;
    public RouteTracker route;

    public RoutePolylineManager(Context context, GoogleMap googlemap)
    {
        map = googlemap;
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.route_polyline_width);
        strokeColor = ContextCompat.getColor(context, R.color.colorAccent);
        // The gap length equals the stroke width in pixels.
        gapLength = strokeWidth;
    }

    public final void clearAnimation()
    {
        if(polyline != null)
        {
            polyline.remove();
            polyline = null;
        }
        if(animator != null)
        {
            // The animation is cancelled and its listeners removed so no later frame appends
            // points. Its fraction is reset and its point list emptied.
            RouteAnimator current = animator;
            current.animator.cancel();
            current.animator.removeAllUpdateListeners();
            current.lastFraction = -1F;
            List drawnPoints = current.polyline.getPoints();
            drawnPoints.clear();
            current.polyline.setPoints(drawnPoints);
            animator = null;
        }
    }

    /**
     * Redraws the route, either animated or all at once.
     */
    public final void showRoute(boolean animated)
    {
        clearAnimation();
        // clearAnimation has just nulled polyline, so a new line is added on every call.
        if(polyline == null)
        {
            PolylineOptions options = new PolylineOptions();
            options.pattern(pattern);
            options.geodesic(true);
            options.width(strokeWidth);
            options.color(strokeColor);
            options.startCap(new SquareCap());
            options.endCap(new SquareCap());
            // z-index 100 draws the route above map overlays with a lower z-index.
            options.zIndex(100.0F);
            polyline = map.addPolyline(options);
        }
        if(animated)
        {
            // The animated path returns with an empty line; RouteAnimator adds the points frame by
            // frame.
            animator = new RouteAnimator(this, polyline);
            return;
        }
        // Needs route to be set before a non-animated show; the points come from the route (the
        // pattern field only styles the line).
        ArrayList routePoints = route.points;
        ArrayList latLngs = new ArrayList(routePoints.size());
        for(Iterator iterator = routePoints.iterator(); iterator.hasNext();)
        {
            Point2 point = (Point2)iterator.next();
            latLngs.add(LatLngConverter.toLatLng(point));
        }

        polyline.setPoints(latLngs);
    }
}
