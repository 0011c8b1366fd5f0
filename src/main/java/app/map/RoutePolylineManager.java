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
    public final float defaultWidth;
    public List points;
    public boolean routeShown;
    public Polyline polyline;
    public RouteAnimator animator;
    public RouteTracker route;

    public RoutePolylineManager(Context context, GoogleMap googlemap)
    {
        map = googlemap;
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.route_polyline_width);
        strokeColor = ContextCompat.getColor(context, R.color.colorAccent);
        defaultWidth = strokeWidth;
    }

    /**
     * Removes the drawn polyline and stops any running animation, leaving both fields null.
     */
    public final void clearAnimation()
    {
        if(polyline != null)
        {
            polyline.remove();
            polyline = null;
        }
        if(animator != null)
        {
            RouteAnimator obj = animator;
            ((RouteAnimator) (obj)).animator.cancel();
            ((RouteAnimator) (obj)).animator.removeAllUpdateListeners();
            // Resets so a reused animator would treat its next frame as the first.
            obj.lastFraction = -1F;
            List list = obj.polyline.getPoints();
            list.clear();
            obj.polyline.setPoints(list);
            animator = null;
        }
    }

    /**
     * Redraws the route, animated when flag is true, otherwise all at once.
     */
    public final void showRoute(boolean flag)
    {
        // Clearing first sets polyline to null, so a new polyline is always created below.
        clearAnimation();
        if(polyline == null)
        {
            PolylineOptions obj = new PolylineOptions();
            obj.pattern(points);
            obj.geodesic(true);
            obj.width(strokeWidth);
            obj.color(strokeColor);
            // Both line caps use the same cap kind.
            obj.startCap(new SquareCap());
            obj.endCap(new SquareCap());
            // Z-index 100 keeps the route above lower overlays.
            obj.zIndex(100.0F);
            Polyline created = map.addPolyline(obj);
            polyline = created;
        }
        if(flag)
        {
            animator = new RouteAnimator(this, polyline);
            return;
        }
        // Needs route to be set before a non-animated show; points comes from the route, not the
        // field used at creation.
        ArrayList obj2 = route.points;
        ArrayList list1 = new ArrayList(obj2.size());
        for(Iterator iterator = obj2.iterator(); iterator.hasNext();)
        {
            Point2 geopoint = (Point2)iterator.next();
            list1.add(LatLngConverter.toLatLng(geopoint));
        }

        polyline.setPoints(list1);
    }
}
