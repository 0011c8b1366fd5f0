package app.map;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public class MapMarker extends MapGesture {
 
    public boolean added;
    public BitmapIcon icon;
    public J3.l_2 marker;

    public MapMarker(BitmapIcon icon) {
        this.icon = icon;
    }

    /**
     * Adds the map marker only when none exists or the handler no longer maps it; otherwise the
     * call does nothing, so repeated calls never create duplicates.
     */
    public final void addMarker(MapTouchHandler touchHandler, LatLng position) {
        if (marker == null || touchHandler.findMarker(this) == null) {
            J3.m_2 markerOptions = new J3.m_2();
            markerOptions.t = enabled;
            if (position == null) {
                // Checked after the options object is created but before the map is touched, so a
                // null position leaves handler maps and marker state unchanged.
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
            markerOptions.a = position;
            markerOptions.i = isAnimating;
            BitmapIcon bitmapIcon = icon;
            H3.a_2 descriptor = bitmapIcon.descriptor;
            markerOptions.d = descriptor;
            float anchorU = bitmapIcon.anchorU;
            float anchorV = bitmapIcon.anchorV;
            markerOptions.e = anchorU;
            markerOptions.f = anchorV;
            markerOptions.c0 = duration;
            // Markers animated by the handler are tracked there.
            if (isAnimating && touchHandler.animateMarkers) {
                touchHandler.animatingMarkers.add(this);
                // When the handler drives the animation itself, the flag on the options is cleared
                // so the marker is not animated twice.
                markerOptions.i = false;
            }
            J3.l_2 addedMarker = touchHandler.map.c(markerOptions);
            // The handler's marker map is keyed by the map's own marker object, which is how
            // touches are routed back to this instance.
            touchHandler.markers.put(addedMarker, this);
            marker = addedMarker;
            added = true;
        }
    }

    public final void setIcon(BitmapIcon icon) {
        // Skips work only when the same icon is already applied; a new icon, or an earlier failed
        // apply, always goes through.
        if (this.icon == icon && added) {
            return;
        }
        this.icon = icon;
        J3.l_2 currentMarker = marker;
        // Local flag shadows the field; the field becomes true only after both the icon and anchor
        // calls succeed, and false when there is no marker yet.
        boolean added = false;
        if (currentMarker != null) {
            H3.a_2 descriptor = icon.descriptor;
            y3.c_2 delegate = currentMarker.a;
            try {
                if (descriptor == null) {
                    C3.a_2 impl = (y3.a_2) delegate;
                    Parcel parcel = impl.K();
                    y3.g_2.d(parcel, null);
                    impl.O(parcel, 18);
                } else {
                    p3.a_2 iObjectWrapper = descriptor.a;
                    C3.a_2 impl = (y3.a_2) delegate;
                    Parcel parcel = impl.K();
                    y3.g_2.d(parcel, iObjectWrapper);
                    impl.O(parcel, 18);
                }

                // Pushes the icon's anchor to the marker delegate.
                C3.a_2 anchorImpl = (y3.a_2) marker.a;
                Parcel anchorParcel = anchorImpl.K();
                anchorParcel.writeFloat(icon.anchorU);
                anchorParcel.writeFloat(icon.anchorV);
                anchorImpl.O(anchorParcel, 19);
                added = true;
            } catch (RemoteException remoteException) {
                // Remote failures surface as an unchecked exception, so callers never see a
                // checked RemoteException.
                throw new A3.b_2(4, remoteException);
            }
        }
        this.added = added;
    }

    @Override
    public void onCancel(MapTouchHandler touchHandler) {
        // Re-adds the marker at its last known position, or removes it when no position is known.
        LatLng position = this.position;
        if (position != null) {
            addMarker(touchHandler, position);
        } else {
            onStart(touchHandler);
        }
    }

    @Override
    public final void onFinish(boolean enabled) {
        this.enabled = enabled;
        J3.l_2 currentMarker = marker;
        if (currentMarker != null) {
            currentMarker.d(enabled);
        }
    }

    @Override
    public void onMove(MapTouchHandler touchHandler, LatLng position) {
        this.position = position;
        // A null position removes the marker instead of moving it.
        if (position == null) {
            onStart(touchHandler);
            return;
        }
        J3.l_2 marker = this.marker;
        if (marker == null) {
            addMarker(touchHandler, position);
        } else if (!isDragging) {
            marker.b(position);
        }
    }

    @Override
    public void onStart(MapTouchHandler touchHandler) {
        J3.l_2 currentMarker = marker;
        if (currentMarker != null) {
            // Must mirror the condition used when adding, so the marker leaves the animating set
            // and cannot stay the active marker.
            if (isAnimating && touchHandler.animateMarkers) {
                touchHandler.animatingMarkers.remove(this);
                if (this == touchHandler.activeMarker) {
                    touchHandler.activeMarker = null;
                }
            }
            touchHandler.markers.remove(currentMarker);
            try {
                C3.a_2 impl = (y3.a_2) currentMarker.a;
                impl.O(impl.K(), 1);
            } catch (RemoteException remoteException) {
                throw new A3.b_2(4, remoteException);
            }
            // Cleared last, so a failed removal leaves the reference for a retry.
            marker = null;
        }
    }

    @Override
    public final void onTick(int duration) {
        this.duration = duration;
        J3.l_2 currentMarker = marker;
        if (currentMarker != null) {
            currentMarker.e(duration);
        }
    }
}
