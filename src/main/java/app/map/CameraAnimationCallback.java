package app.map;

import com.google.android.gms.maps.GoogleMap;

/**
 * Ends a camera animation that a map presenter started: the fragment stops counting as moving
 * and reports where the camera stopped, so the presenter can run a move it queued meanwhile.
 */
public final class CameraAnimationCallback implements GoogleMap.CancelableCallback {
    public final BaseMapFragment fragment;

    public CameraAnimationCallback(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        stopped();
    }

    @Override
    public void onCancel() {
        stopped();
    }

    private void stopped() {
        fragment.isMoving = false;
        GoogleMap map = fragment.map;
        if (map != null) {
            BaseMapFragment.onCameraPositionChanged(fragment, map.getCameraPosition(), false);
        }
    }
}
