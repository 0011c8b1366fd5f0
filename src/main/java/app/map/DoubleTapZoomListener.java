package app.map;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.binder.RemoteProxy;
import app.camera.PriceFormatter;
import checks.Checks;
import app.delegate.MapDelegateProxy;
import app.dynamic.WrappedObject;
import app.dynamic.WrappedObjectStub;
import app.parcel.ParcelUtils;
import app.remote.RemoteCallException;
import app.state.ItemStore;

/**
 * Zooms in on a double tap only when the zoom did not change between the second touch going down
 * and coming up, so a double-tap-and-drag zoom is left alone.
 */
public final class DoubleTapZoomListener extends GestureDetector.SimpleOnGestureListener {

    public final MapTouchHandler touchHandler;
    public final ItemStore mapPresenter;

    public DoubleTapZoomListener(MapTouchHandler touchHandler, ItemStore mapPresenter) {
        this.touchHandler = touchHandler;
        this.mapPresenter = mapPresenter;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent event) {
        if (touchHandler.pinchEnabled) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Saves the zoom at the second touch-down so it can be compared at touch-up.
                touchHandler.doubleTapZoom = mapPresenter.getCameraPosition().zoom;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // An exact float match means no drag zoom happened during the double tap.
                if (touchHandler.doubleTapZoom == mapPresenter.getCameraPosition().zoom) {

                    // the camera update comes from the factory delegate and is animated over 400 ms
                    WrappedObject cameraUpdate;
                    try {
                        RemoteProxy factory = PriceFormatter.delegate;
                        Checks.requireNonNull(factory, "CameraUpdateFactory is not initialized");
                        // Transaction 1 on the factory returns a camera update; a null binder
                        // fails the non-null check below.
                        Parcel reply = factory.transact(factory.obtainData(), 1);
                        cameraUpdate = WrappedObjectStub.asInterface(reply.readStrongBinder());
                        reply.recycle();
                        Checks.requireNonNull(cameraUpdate);
                    } catch (RemoteException e) {
                        throw new RemoteCallException(4, e);
                    }

                    try {
                        RemoteProxy mapDelegate = (MapDelegateProxy) mapPresenter.delegate;
                        Parcel parcel = mapDelegate.obtainData();
                        ParcelUtils.writeStrongInterface(parcel, cameraUpdate);
                        // Animation length in milliseconds. The null interface that follows is the
                        // animation callback.
                        parcel.writeInt(400);
                        ParcelUtils.writeStrongInterface(parcel, null);
                        mapDelegate.transactVoid(parcel, 7);
                        return true;
                    } catch (RemoteException e) {
                        throw new RemoteCallException(4, e);
                    }

                }
            }
            return false;
        }
        // Returning false lets other handling proceed when pinch mode is off or no zoom happened.
        return false;
    }

}
