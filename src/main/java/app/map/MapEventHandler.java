package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Passes the map's camera changes on to its fragment, and lets the map's own my-location button
 * keep its default action (centring on the user).
 */
public final class MapEventHandler implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMyLocationButtonClickListener {

    public final BaseMapFragment fragment;

    public MapEventHandler(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        BaseMapFragment.onCameraPositionChanged(fragment, cameraPosition, fragment.isUserGesture);
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // false: the click is not consumed, so the map moves to the user's location itself.
        return false;
    }
}
