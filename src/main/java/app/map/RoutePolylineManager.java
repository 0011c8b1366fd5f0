package app.map;

import app.payment3.Point2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.geo.LatLngConverter;

import app.maps.marker.RouteTracker;


public final class RoutePolylineManager
{

    public final k7.i map;
    public final float strokeWidth;
    public final int strokeColor;
    public final float defaultWidth;
    public List points;
    public boolean routeShown;
    public J3.o_2 polyline;
    public RouteAnimator animator;
    public RouteTracker route;

    public RoutePolylineManager(Context context, k7.i googlemap)
    {
        map = googlemap;
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.route_polyline_width);
        strokeColor = f0.h_2.c(context, app.theme.R.color.colorAccent);
        defaultWidth = strokeWidth;
    }

    /**
     * Removes the drawn polyline and stops any running animation, leaving both fields null.
     */
    public final void clearAnimation()
    {
        if(polyline != null)
        {
            // Removes the polyline through its remote delegate
            try
            {
                C3.a_2 delegate = (y3.d_2)polyline.a;
                delegate.O(delegate.K(), 1);
            }
            catch(RemoteException remoteexception)
            {
                // Remote failures surface as an unchecked exception.
                throw new A3.b_2(4, remoteexception);
            }
            polyline = null;
        }
        if(animator != null)
        {
            RouteAnimator obj = animator;
            ((RouteAnimator) (obj)).animator.cancel();
            ((RouteAnimator) (obj)).animator.removeAllUpdateListeners();
            // Resets so a reused animator would treat its next frame as the first.
            obj.lastFraction = -1F;
            ArrayList list = obj.polyline.a();
            list.clear();
            obj.polyline.b(list);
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
            J3.p_2 obj = new J3.p_2();
            obj.X = points;
            obj.f = true;
            obj.b = strokeWidth;
            obj.c = strokeColor;
            // Both line caps use the same cap kind.
            obj.t = new J3.b_2(1);
            obj.v = new J3.b_2(1);
            // Z-index 100 keeps the route above lower overlays.
            obj.d = 100.0F;
            J3.o_2 created;
            // Adds the polyline through the remote map delegate
            try
            {
                C3.a_2 delegate = (I3.i)map.b;
                Parcel parcel = delegate.K();
                y3.g_2.c(parcel, obj);
                Parcel reply = delegate.J(parcel, 9);
                IBinder ibinder = reply.readStrongBinder();
                int ignored = y3.e_2.b;
                y3.f_2 polylineDelegate;
                // A null binder gives a polyline with no delegate.
                if(ibinder == null)
                {
                    polylineDelegate = null;
                } else
                {
                    // Uses the local implementation when in the same process, otherwise a remote
                    // proxy.
                    IInterface iinterface = ibinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    if(iinterface instanceof y3.f_2)
                    {
                        polylineDelegate = (y3.f_2)iinterface;
                    } else
                    {
                        polylineDelegate = new y3.d_2(ibinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 8);
                    }
                }
                reply.recycle();
                created = new J3.o_2(polylineDelegate);
            }
            catch(RemoteException remoteexception)
            {
                throw new A3.b_2(4, remoteexception);
            }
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

        polyline.b(list1);
    }
}
