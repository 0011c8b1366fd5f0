/*
 * Map fragment that holds pixel padding for its GoogleMap, pushing it at once when the map exists
 * and deferring it until onResumeMap when it does not. It builds camera updates that fit a
 * geographic box into the view, with an edge offset capped by a third of the padded view size.
 * onViewCreated computes the default offset and requests the map asynchronously.
 */
package app.map;

import app.payment3.Point2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.geo.LatLngConverter;

import app.logging.Logger;

import app.payment3.SquareMessage;

import app.util4.GeoMath;

import renderer.StandInMap;

public class MapPaddedFragment extends SupportMapFragment
{

    /**
     * 64 dp converted to pixels in onViewCreated; it is the largest offset computeMaxOffset
     * returns.
     */
    public int defaultOffset;
    public GoogleMap map;
    public final Logger logger = Logger.forClass(getClass());
    public int paddingBottom;
    /**
     * Set when padding changes while map is null; onResumeMap clears it and pushes again.
     */
    public boolean pendingUpdate;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;

    public MapPaddedFragment()
    {
    }

    /**
     * The box's bottom-left and top-right corners become the LatLngBounds. The view size is used
     * when it is positive, and the display size otherwise (no view yet, or not laid out), because
     * the sized newLatLngBounds overload needs explicit dimensions.
     */
    public final CameraUpdate buildCameraUpdate(SquareMessage squaremessage)
    {
        Point2 geopoint = GeoMath.boxBottomLeft(squaremessage);
        Point2 geopoint1 = GeoMath.boxTopRight(squaremessage);
        LatLng latlng = LatLngConverter.toLatLng(geopoint);
        LatLng latlng1 = LatLngConverter.toLatLng(geopoint1);
        LatLngBounds latlngbounds = new LatLngBounds(latlng, latlng1);
        int i;
        if(getView() == null)
        {
            i = 0;
        } else
        {
            i = getView().getWidth();
        }
        if(i <= 0)
        {
            i = getResources().getDisplayMetrics().widthPixels;
        }
        int j;
        if(getView() == null)
        {
            j = 0;
        } else
        {
            j = getView().getHeight();
        }
        if(j <= 0)
        {
            j = getResources().getDisplayMetrics().heightPixels;
        }
        int k = computeMaxOffset();
        // Builds a bounds camera update through the camera update factory
        return CameraUpdateFactory.newLatLngBounds(latlngbounds, i, j, k);
    }

    public final void pushPadding()
    {
        if(map != null)
        {
            // Applies the padding to the map
            map.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            // The onPaddingUpdated hook runs only after the padding has actually reached the map.
            onPaddingUpdated();
            return;
        } else
        {
            // No map yet: padding stays in the fields until onResumeMap replays it.
            pendingUpdate = true;
            return;
        }
    }

    public int computeMaxOffset()
    {
        View view = getView();
        int i = defaultOffset;
        // A view that is missing, detached or hidden can't be measured, so the default offset is
        // used.
        if(view == null || !isAdded() || isHidden())
        {
            return i;
        }
        // Visibility 0 is View.VISIBLE; a view with no window token has not been attached.
        if(view.getWindowToken() == null || view.getVisibility() != 0)
        {
            return i;
        } else
        {
            int j = view.getWidth();
            int k = paddingLeft;
            int l = paddingRight;
            // Example: width 1080 with no side padding gives 360; height 1920 with top 100 and
            // bottom 200 gives 540; with a default of 168 (64 dp at density 2.625) the result is
            // 168.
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

    public void onResumeMap()
    {
        // If map is still null, pushPadding simply sets the flag again, so the replay is never
        // lost.
        if(pendingUpdate)
        {
            pendingUpdate = false;
            pushPadding();
        }
    }

    @Override
    public void onDestroyView()
    {
        if(map != null)
        {
            // Scrolling is turned off on the outgoing map before the view is destroyed.
            map.getUiSettings().setScrollGesturesEnabled(false);
        }
        super.onDestroyView();
        onMapReady();
        // Clearing map makes later padding changes defer rather than touch a map that is gone.
        map = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 64 dp rounded to whole pixels.
        defaultOffset = Math.round(TypedValue.applyDimension(1, 64F, getResources().getDisplayMetrics()));
        getMapAsync(new MapViewReadyCallback(this, view));
    }

    /**
     * Where Play services' maps can't be had (MapsInitializer's status), the map comes from the
     * stand-in renderer (stubs/renderer).
     */
    @Override
    public void getMapAsync(OnMapReadyCallback callback)
    {
        if(MapsInitializer.initialize(requireContext()) == ConnectionResult.SUCCESS)
        {
            super.getMapAsync(callback);
        } else
        {
            StandInMap.getMapAsync(this, callback);
        }
    }

    public final void setPadding(int i, int j, int k, int l)
    {
        // Identical values return early, so the map and the onPaddingUpdated hook are not called
        // again for no change.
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
