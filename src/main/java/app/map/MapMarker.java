/*
 * Keeps a Google Maps Marker in step with a gesture object. Position, visibility (enabled),
 * draggability (isAnimating), icon, anchor and z-index (duration) are copied into MarkerOptions
 * when the marker is first added. Later changes are pushed straight to the live Marker. Each added
 * marker goes into the handler's markers map, keyed by Marker, and animating ones also go into
 * touchables while the handler has a layout; remove takes both entries out before removing the
 * marker. A null position goes to onStart instead of adding a marker.
 */
package app.map;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapMarker extends MapGesture {
 
    /**
     * True once the current icon has been applied to a live marker; setIcon checks it to skip
     * repeated updates.
     */
    public boolean added;
    public BitmapIcon icon;
    public Marker marker;

    public MapMarker(BitmapIcon icon) {
        this.icon = icon;
    }

    public final void addMarker(MapTouchHandler touchHandler, LatLng position) {
        // Adds a marker when there is none, or when the handler no longer maps this object, so a
        // marker the handler has lost is created again; otherwise the call does nothing.
        if (marker == null || touchHandler.findMarker(this) == null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.visible(enabled);
            if (position == null) {
                throw new IllegalArgumentException("latlng cannot be null - a position is required.");
            }
            markerOptions.position(position);
            markerOptions.draggable(isAnimating);
            BitmapIcon bitmapIcon = icon;
            BitmapDescriptor descriptor = bitmapIcon.descriptor;
            markerOptions.icon(descriptor);
            float anchorU = bitmapIcon.anchorU;
            float anchorV = bitmapIcon.anchorV;
            markerOptions.anchor(anchorU, anchorV);
            // The z-index comes from the inherited duration field, the same value applyBearing
            // later pushes.
            markerOptions.zIndex(duration);
            // Markers animated by the handler are tracked there.
            if (isAnimating && touchHandler.hasLayout) {
                touchHandler.touchables.add(this);
                // A marker tracked in touchables is made non-draggable, overriding the isAnimating
                // value set above.
                markerOptions.draggable(false);
            }
            Marker addedMarker = touchHandler.map.addMarker(markerOptions);
            // The map lets the handler look up this object from the Marker it returns.
            touchHandler.markers.put(addedMarker, this);
            marker = addedMarker;
            added = true;
        }
    }

    public final void setIcon(BitmapIcon icon) {
        // Skips only when the icon is the same and was already applied. A call made before any
        // marker exists stores the icon and leaves added false, so a later call with the same icon
        // still reaches the marker.
        if (this.icon == icon && added) {
            return;
        }
        this.icon = icon;
        Marker currentMarker = marker;
        boolean added = false;
        if (currentMarker != null) {
            BitmapDescriptor descriptor = icon.descriptor;
            currentMarker.setIcon(descriptor);
            currentMarker.setAnchor(icon.anchorU, icon.anchorV);
            added = true;
        }
        this.added = added;
    }

    @Override
    public void attach(MapTouchHandler touchHandler) {
        LatLng position = this.position;
        if (position != null) {
            addMarker(touchHandler, position);
        } else {
            onStart(touchHandler);
        }
    }

    @Override
    public final void applyEnabled(boolean enabled) {
        this.enabled = enabled;
        Marker currentMarker = marker;
        if (currentMarker != null) {
            currentMarker.setVisible(enabled);
        }
    }

    @Override
    public void updatePosition(MapTouchHandler touchHandler, LatLng position) {
        this.position = position;
        if (position == null) {
            onStart(touchHandler);
            return;
        }
        Marker marker = this.marker;
        if (marker == null) {
            addMarker(touchHandler, position);
        } else if (!isDragging) {
            marker.setPosition(position);
        }
    }

    @Override
    public void remove(MapTouchHandler touchHandler) {
        Marker currentMarker = marker;
        if (currentMarker != null) {
            if (isAnimating && touchHandler.hasLayout) {
                touchHandler.touchables.remove(this);
                // Clears activeGesture so the handler keeps no removed gesture as active.
                if (this == touchHandler.activeGesture) {
                    touchHandler.activeGesture = null;
                }
            }
            touchHandler.markers.remove(currentMarker);
            currentMarker.remove();
            // With marker null, the next attach or updatePosition with a position creates a new
            // marker.
            marker = null;
        }
    }

    @Override
    public final void applyBearing(int duration) {
        this.duration = duration;
        Marker currentMarker = marker;
        if (currentMarker != null) {
            currentMarker.setZIndex(duration);
        }
    }
}
