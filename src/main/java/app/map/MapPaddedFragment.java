package app.map;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.parcel.Preconditions;

import app.geo.LatLngConverter;

import app.logging.Logger3;

import app.payment2.GeoPoint;
import app.payment3.SquareMessage;

import app.util4.GeoMath;

public class MapPaddedFragment extends H3.e_2
{

    public int defaultOffset;
    public k7.i map;
    public final Logger3 logger = Logger3.forClass(getClass());
    public int paddingBottom;
    public boolean pendingUpdate;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    public MapPaddedFragment()
    {
    }

    /**
     * Camera update fitting the box into the map view, inset by computeMaxOffset.
     */
    public final H3.a_2 buildCameraUpdate(SquareMessage squaremessage)
    {
        GeoPoint geopoint = GeoMath.boxBottomLeft(squaremessage);
        GeoPoint geopoint1 = GeoMath.boxTopRight(squaremessage);
        LatLng latlng = LatLngConverter.toLatLng(geopoint);
        LatLng latlng1 = LatLngConverter.toLatLng(geopoint1);
        LatLngBounds latlngbounds = new LatLngBounds(latlng, latlng1);
        int i;
        if(t0 == null)
        {
            i = 0;
        } else
        {
            i = t0.getWidth();
        }
        // Before layout the view size is 0, so the screen size is used.
        if(i <= 0)
        {
            i = C().getDisplayMetrics().widthPixels;
        }
        int j;
        if(t0 == null)
        {
            j = 0;
        } else
        {
            j = t0.getHeight();
        }
        if(j <= 0)
        {
            j = C().getDisplayMetrics().heightPixels;
        }
        int k = computeMaxOffset();
        // Builds a bounds camera update through the remote camera update factory
        try
        {
            C3.a_2 factory = q3.e_2.c;
            // Fails when the camera update factory has not been initialized yet.
            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
            Parcel parcel = factory.K();
            y3.g_2.c(parcel, latlngbounds);
            parcel.writeInt(i);
            parcel.writeInt(j);
            parcel.writeInt(k);
            Parcel reply = factory.J(parcel, 11);
            p3.a_2 wrapper = p3.c_2.L(reply.readStrongBinder());
            reply.recycle();
            return new H3.a_2(wrapper, 0);
        }
        catch(RemoteException remoteexception)
        {
            throw new A3.b_2(4, remoteexception);
        }
    }

    /**
     * Sends padding to the map, or defers it until onResumeMap when no map is attached.
     */
    public final void pushPadding()
    {
        if(map != null)
        {
            // Applies the padding through the remote map delegate
            try
            {
                C3.a_2 delegate = (I3.i)map.b;
                Parcel parcel = delegate.K();
                parcel.writeInt(paddingLeft);
                parcel.writeInt(paddingTop);
                parcel.writeInt(paddingRight);
                parcel.writeInt(paddingBottom);
                delegate.O(parcel, 39);
            }
            catch(RemoteException remoteexception)
            {
                throw new A3.b_2(4, remoteexception);
            }
            onPaddingUpdated();
            return;
        } else
        {
            pendingUpdate = true;
            return;
        }
    }

    /**
     * Inset for bounds fitting: the default 64dp, capped at a third of the padded width and
     * height. For a 900x1200 view with 30 side padding, (900-30-30)/3 = 280.
     */
    public int computeMaxOffset()
    {
        View view = t0;
        int i = defaultOffset;
        // Without a laid-out, visible view the sizes are unreliable, so the default is used.
        if(view == null || !F() || G())
        {
            return i;
        }
        if(t0 == null || t0.getWindowToken() == null || t0.getVisibility() != 0)
        {
            return i;
        } else
        {
            int j = view.getWidth();
            int k = paddingLeft;
            int l = paddingRight;
            j = (j - k - l) / 3;
            int i1 = view.getHeight();
            k = paddingTop;
            l = paddingBottom;
            return Math.min(i, Math.min(j, (i1 - k - l) / 3));
        }
    }

    public void onMapReady()
    {
    }

    public void onPaddingUpdated()
    {
    }

    /**
     * Flushes padding that was set before the map existed.
     */
    public void onResumeMap()
    {
        if(pendingUpdate)
        {
            pendingUpdate = false;
            pushPadding();
        }
    }

    /**
     * Disables the map gesture before detaching, then drops the map reference.
     */
    public void P()
    {
        if(map != null)
        {
            map.M(false);
        }
        super.P();
        onMapReady();
        map = null;
    }

    public void Z(View view, Bundle bundle)
    {
        // 64dp converted to pixels for this display.
        defaultOffset = Math.round(TypedValue.applyDimension(1, 64F, C().getDisplayMetrics()));
        h0(new MapViewReadyCallback(this, view));
    }

    /**
     * Unchanged padding is not resent to the map.
     */
    public final void setPadding(int i, int j, int k, int l)
    {
        if(paddingLeft == i && paddingTop == j && paddingRight == k && paddingBottom == l)
        {
            return;
        } else
        {
            paddingLeft = i;
            paddingTop = j;
            paddingRight = k;
            paddingBottom = l;
            pushPadding();
            return;
        }
    }

}
