package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Keeps a reference to its map fragment.
 */
public final class MapStateHolder implements GoogleMap.OnMarkerClickListener
{

    public final BaseMapFragment map;

    public MapStateHolder(BaseMapFragment basemapfragment)
    {
        map = basemapfragment;
    }

    /**
     * Marker taps are taken by the fragment's touch handler; the map neither opens an info window
     * nor moves the camera for them.
     */
    @Override
    public boolean onMarkerClick(Marker marker)
    {
        return map.overlayController != null && map.overlayController.markers.containsKey(marker);
    }
}
