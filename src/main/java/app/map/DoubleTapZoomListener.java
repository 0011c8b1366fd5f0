/*
 * Turns a double tap into an animated one-step zoom-in while MapTouchHandler has pinch handling
 * on. The zoom is recorded on the second tap's down event. The zoom-in runs on its up event only
 * if the zoom is unchanged, so a drag that changed the zoom in between gets no extra step.
 */
package app.map;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

public final class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {

    public final MapTouchHandler touchHandler;
    public final GoogleMap mapPresenter;

    public DoubleTapZoomListener(MapTouchHandler touchHandler, GoogleMap mapPresenter) {
        this.touchHandler = touchHandler;
        this.mapPresenter = mapPresenter;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        // Returns true only when it starts the zoom. Every other event, and every event while
        // pinchEnabled is false, returns false, so MapTouchHandler.dispatchTouchEvent goes on to
        // its delegate and marker handling.
        if (touchHandler.pinchEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchHandler.doubleTapZoom = mapPresenter.getCameraPosition().zoom;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Exact float comparison: any zoom change between down and up, for example from a
                // pinch, skips the zoom-in.
                if (touchHandler.doubleTapZoom == mapPresenter.getCameraPosition().zoom) {

                    // a zoom-in camera update, animated over 400 ms with no callback
                    CameraUpdate cameraUpdate = CameraUpdateFactory.zoomIn();
                    mapPresenter.animateCamera(cameraUpdate, 400, null);
                    return true;

                }
            }
            return false;
        }
        return false;
    }

}
