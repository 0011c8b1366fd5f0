/*
 * Hosts a map in a fragment and feeds a map presenter. onViewCreated records the view and places
 * the zoom image, and onResumeMap sets gestures and listeners and then runs the callbacks that
 * requestMap queued. updateFocusSquare builds the MapTouchHandler only once both the view and the
 * map exist, and onMapReady tears it down again. The presenter held in cameraController gets zoom
 * levels from onPaddingUpdated and camera-move events from onCameraPositionChanged. getFocusSquare
 * turns the padded visible area into a centre point and a latitude/longitude span.
 */
package app.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.dispatch.DispatchingCallback;
import app.dispatch5.DispatchingConsumer;
import app.eta.CameraMoveEvent;
import app.eta.MapPresenter;
import app.events.SwitchHandler;
import app.geo.CoordinateConverter;
import app.core3.TraceableCallback;
import app.compat2.OptionalHolder;
import app.host.ViewHost;
import app.payment3.Point2;
import app.payment3.Span;
import app.payment3.SquareMessage;
import app.reset.SharedInstance;
import app.login.verification.ScheduledAction;
import app.click.ClickListenerWrapper;
import maps.MapCallback;

import java.util.ArrayList;

public abstract class BaseMapFragment extends MapPaddedFragment implements ViewHost {

    /**
     * True between onViewCreated and onDestroyView; updateFocusSquare builds nothing while it is
     * false.
     */
    public boolean isViewCreated;

    /**
     * Image set by setFocusImage; once it is set, findFocusImageView returns it instead of
     * searching the sibling fragment.
     */
    public ImageView focusImage;
    /**
     * Touch handler built lazily by updateFocusSquare and nulled in onMapReady.
     */
    public MapTouchHandler overlayController;

    /**
     * Holds the MapPresenter in its value field; onPaddingUpdated and onCameraPositionChanged do
     * nothing while this is null.
     */
    public OptionalHolder cameraController;
    /**
     * Cleared by both camera-move methods before they move the camera.
     */
    public boolean ignoreIdle;

    /**
     * Becomes true in setFocusImage and is never reset here; while true, onResumeMap leaves scroll
     * gestures off.
     */
    public boolean focusRequested = false;

    /**
     * If this flag or isUserGesture is true, onCameraPositionChanged counts the camera as moving.
     */
    public boolean isMoving;
    public boolean isUserGesture;

    /** Ends the camera animations that the map presenter starts on this fragment's map. */
    public final CameraAnimationCallback animationCallback = new CameraAnimationCallback(this);

    public boolean auxFlag;

    /** Set once the view has drawn after the map became ready. */
    public boolean mapReady;

    /** The fragment's view while it exists; null before onViewCreated and after onDestroyView. */
    public View mapView;

    /**
     * Drops the view reference and marks the view gone, so later updateFocusSquare calls build no
     * touch handler; overlayController itself is left as it is.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        mapView = null;
        isViewCreated = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before updateFocusSquare at the end of this method, which returns early
        // without it.
        isViewCreated = true;
        mapView = view;

        // When the zoom image is found, it gets a fixed drawable and is pinned to its parent's
        // bottom-right corner, with the same dimension resource used as both the right and the
        // bottom margin.
        ImageView zoom = findFocusImageView();
        if (zoom != null) {
            zoom.setImageResource(2131231268);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            int margin = getResources().getDimensionPixelSize(2131165367);
            params.setMargins(0, 0, margin, margin);

            zoom.setLayoutParams(params);
        }

        // Builds the touch handler now if the map is already set; otherwise onResumeMap does it.
        updateFocusSquare();
    }

    /**
     * Detaches the touch handler: its delegate and touch state are cleared, the map's marker click
     * listener is removed, and onStart runs for each tracked gesture. The field is then nulled, so
     * the next updateFocusSquare builds a fresh handler.
     */
    @Override
    public final void onMapReady() {
        if (overlayController != null) {
            overlayController.delegate = null;
            overlayController.activeGesture = null;
            overlayController.lastTouchPoint = null;
            overlayController.map.setOnMarkerClickListener(null);
            overlayController.cancelGestures(overlayController.markers.values());
            overlayController.cancelGestures(overlayController.dragMarkers);
            overlayController.cancelGestures(overlayController.removedMarkers);
            overlayController.cancelGestures(overlayController.selectedMarkers);
            overlayController = null;
        }
    }

    @Override
    public void onResumeMap() {
        super.onResumeMap();

        View view = getView();

        if (view != null) {
            // Registers a pre-draw listener that carries a ScheduledAction for this fragment; with
            // no view the problem is only logged and the map setup below still runs.
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new DrawCountdownListener(viewTreeObserver, new ScheduledAction(this, 27)));
        } else {
            IllegalStateException exception = new IllegalStateException("No view when maps is ready.");
            logger.logError(exception);
        }

        // Uses the inherited map field without a null check.
        GoogleMap map = this.map;
        UiSettings uiSettings = map.getUiSettings();

        // Tilt and rotate gestures are turned off; the map stays flat and north-up.
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        DispatchingCallback clickCallback = new DispatchingCallback(this, 29);
        map.setOnMapClickListener(clickCallback);

        MapStateHolder stateHolder = new MapStateHolder(this);
        map.setOnMarkerClickListener(stateHolder);

        MapEventHandler cameraHandler = new MapEventHandler(this);
        // Two separate MapEventHandler instances serve the camera-change and my-location-button
        // listeners.
        map.setOnCameraChangeListener(cameraHandler);

        MapEventHandler eventHandler = new MapEventHandler(this);
        map.setOnMyLocationButtonClickListener(eventHandler);

        SwitchHandler switchHandler = new SwitchHandler(4);
        map.setLocationSource(switchHandler);

        // Scrolling stays off once setFocusImage has asked for focus.
        uiSettings.setScrollGesturesEnabled(!focusRequested);

        map.setIndoorEnabled(false);

        // With the map now set, this builds the touch handler if the view already exists.
        updateFocusSquare();

        // Work asked for before the map was ready runs now, in the order it was asked for.
        ArrayList<MapCallback> callbacks = new ArrayList<>(pendingMapCallbacks);
        // The list is copied and cleared before the loop, so a callback that changes
        // pendingMapCallbacks does not disturb the iteration.
        pendingMapCallbacks.clear();
        for (MapCallback callback : callbacks) {
            callback.onMapReady(this);
        }
    }

    /** Callbacks of requestMap that wait for the map. */
    public final ArrayList<MapCallback> pendingMapCallbacks = new ArrayList<>();

    /**
     * Runs the callback with this fragment at once when its map is set, otherwise once the map is
     * ready (onResumeMap).
     */
    public final void requestMap(MapCallback callback) {
        if (map != null) {
            callback.onMapReady(this);
        } else {
            pendingMapCallbacks.add(callback);
        }
    }

    /**
     * Stores the host map's current zoom in the presenter, or -1 when the camera position is null,
     * and then emits the shared instance on paddingUpdates. The emission happens even when the
     * presenter has no view. The host must be a BaseMapFragment because of the cast.
     */
    @Override
    public final void onPaddingUpdated() {
        if (cameraController != null) {
            MapPresenter presenter = (MapPresenter) cameraController.value;
            ViewHost host = (ViewHost) presenter.view;
            if (host != null) {
                MapPaddedFragment fragment = (BaseMapFragment) host;
                CameraPosition cp = fragment.map.getCameraPosition();
                float zoom;
                if (cp != null) {
                    zoom = cp.zoom;
                } else {
                    IllegalStateException exception = new IllegalStateException("getCameraPosition is null on getting zoom level.");
                    fragment.logger.logError(exception);
                    zoom = -1.0F;
                }
                presenter.lastZoom = zoom;
            }
            presenter.paddingUpdates.onNext(SharedInstance.INSTANCE);
        }
    }

    /**
     * Lazily builds the touch handler only when the view exists and the map is set, and gives it a
     * fresh TraceableCallback delegate on every call.
     */
    public final void updateFocusSquare() {
        if (isViewCreated) {
            if (map != null) {
                if (overlayController == null) {
                    ViewParent parent = getView().getParent();
                    overlayController = new MapTouchHandler(map, parent);
                }
                // The delegate is replaced on every call, even when the handler already existed.
                overlayController.delegate = new TraceableCallback(this);
            }
        }
    }

    /**
     * Returns null when there is no view, or when the camera position is null (logged). The padded
     * view rect shrinks by computeMaxOffset on each side. The span is top-centre minus
     * bottom-centre latitude and right-centre minus left-centre longitude. Example: a 1080×1920
     * view with zero padding and offset 40 gives the rect (40,40)-(1040,1880), sampled at
     * (40,960), (1040,960), (540,40) and (540,1880).
     */
    public final SquareMessage getFocusSquare() {
        GoogleMap map = this.map;
        View view = getView();

        if (view != null) {
            CameraPosition cp = map.getCameraPosition();
            if (cp != null) {
                int dxy = computeMaxOffset();
                android.graphics.Rect bounds = new android.graphics.Rect(dxy + paddingLeft, dxy + paddingTop, view.getWidth() - paddingRight - dxy, view.getHeight() - paddingBottom - dxy);
                Projection p = map.getProjection();
                LatLng l = p.fromScreenLocation(new Point(bounds.left, bounds.centerY()));
                LatLng r = p.fromScreenLocation(new Point(bounds.right, bounds.centerY()));
                LatLng t = p.fromScreenLocation(new Point(bounds.centerX(), bounds.top));
                LatLng b = p.fromScreenLocation(new Point(bounds.centerX(), bounds.bottom));
                // Uses the camera target as the centre and projects the rect centre only when the
                // target is null.
                LatLng c = cp.target == null
                        ? p.fromScreenLocation(new Point(bounds.centerX(), bounds.centerY()))
                        : cp.target;
                return new SquareMessage(CoordinateConverter.toGeoPoint(c), new Span((t.latitude - b.latitude), (r.longitude - l.longitude)));
            } else {
                IllegalStateException exception = new IllegalStateException("getCameraPosition is null on getting focus square.");
                logger.logError(exception);
            }
        }
        return null;
    }

    /**
     * Returns the cached focusImage if one is set. Otherwise it looks up a fragment by resource id
     * in the parent fragment manager and finds the view with id 1 in that fragment's view. It then
     * finds the view with id 2 under that view's parent and returns it only if it is an ImageView.
     * Any missing step yields null, and the search result is not cached.
     */
    public final ImageView findFocusImageView() {
        if (focusImage != null) {
            return focusImage;
        }

        Fragment f = getParentFragmentManager().findFragmentById(2131362338);
        if (f != null) {
            View v = f.getView();
            if (v != null) {
                View view = v.findViewById(1);
                if (view != null) {
                    View button = ((View) view.getParent()).findViewById(2);
                    if (button != null) {
                        if (button instanceof ImageView) {
                            return (ImageView) button;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * These ViewHost calls, and the three below, have no effect on this fragment.
     */
    @Override
    public final void setEnabled(boolean enabled) {

    }

    @Override
    public final void setVisible(boolean visible) {

    }

    @Override
    public final void setTitle(String title) {

    }

    @Override
    public final void showHint(String id) {

    }

    /**
     * Rejects a null point, then moves the camera at once, without animation. Exceptions from the
     * conversion or the move are logged with the target and not rethrown.
     */
    public final void moveCameraTo(Point2 squareGps) {

        if (squareGps == null) throw new IllegalArgumentException("point");

        ignoreIdle = false;

        try {
            CameraUpdate update = CameraUpdateFactory.newLatLng(CoordinateConverter.toLatLng(squareGps));
            map.moveCamera(update);
        } catch (Exception e) {
            String message = "Exception during camera move. Target square: " + squareGps.toString();
            logger.logError(message, e);
        }
    }

    public final void moveCameraToSquare(SquareMessage square) {

        // The update is built before the try block, so only failures of moveCamera itself are
        // caught and logged.
        CameraUpdate update = buildCameraUpdate(square);

        ignoreIdle = false;

        try {
            map.moveCamera(update);
        } catch (Exception e) {
            String message = "Exception during camera move. Target square: " + square.toString();
            logger.logError(message, e);
        }
    }

    /**
     * Marks focus as requested and carries the current zoom image's drawable (null if none) over
     * to the new image. It also asks the map asynchronously for a ScrollEnabledBinder, caches the
     * new image and routes its clicks through a ClickListenerWrapper.
     */
    public final void setFocusImage(ImageView image) {
        focusRequested = true;

        // Looked up before focusImage is replaced, so the drawable comes from the previous image:
        // an earlier focusImage or the one found in the sibling fragment.
        ImageView current = findFocusImageView();
        Drawable drawable = null;
        if (current != null) {
            drawable = current.getDrawable();
        }

        getMapAsync(new ScrollEnabledBinder(this));

        focusImage = image;
        image.setImageDrawable(drawable);
        image.setOnClickListener(new ClickListenerWrapper(new DispatchingConsumer(this, 20)::accept));
    }

    /**
     * Runs only when a presenter is attached and getFocusSquare is non-null, which needs a view
     * and a known camera position.
     */
    public static void onCameraPositionChanged(BaseMapFragment fragment, CameraPosition cameraPosition, boolean isUserGesture) {
        if (fragment.cameraController != null && fragment.getFocusSquare() != null) {
            MapPresenter presenter = (MapPresenter) fragment.cameraController.value;

            boolean isMoving = fragment.isMoving || fragment.isUserGesture;

            float zoom = cameraPosition.zoom;
            // Boxed Float equality, so any zoom difference, however small, counts as a zoom
            // change.
            boolean isZoomChange = !presenter.lastZoom.equals(zoom);

            if (isUserGesture) {
                // On the first user-gesture event of a move, when neither flag is set yet,
                // moveBlocked becomes true only if the presenter's mapType value is true and the
                // zoom changed; mapReady is set to the opposite. From then on, exactly one of the
                // two stays set for the rest of the move.
                if (isMoving && !presenter.moveBlocked && !presenter.mapReady) {
                    presenter.moveBlocked = (Boolean) presenter.mapType.value && isZoomChange;
                    presenter.mapReady = !presenter.moveBlocked;
                }
            }

            // When the camera stops, both flags reset so the next move decides afresh.
            if (!isMoving) {
                presenter.moveBlocked = false;
                presenter.mapReady = false;
            }

            ViewHost host = (ViewHost) presenter.view;
            // A user gesture ends the animation and drops the queued move unless it was blocked. A
            // non-gesture update while moving changes nothing here. A stopped camera ends the
            // animation and applies the queued move.
            if (isUserGesture) {
                presenter.animating = false;

                if (presenter.mapReady) {
                    presenter.queuedMove = null;
                }
            } else if (!isMoving) {
                presenter.animating = false;

                presenter.applyQueuedMove();
            }

            // Updated after the comparison, so the next event compares against this one.
            presenter.lastZoom = zoom;

            CameraMoveEvent event = new CameraMoveEvent(isMoving, isUserGesture, isZoomChange);

            presenter.cameraMoves.onNext(event);
        }
    }

    /**
     * Top padding the map keeps clear for what is drawn over it; a plain map screen has nothing
     * over its top edge.
     */
    public int getMapTopPadding() {
        return 0;
    }

    /**
     * A separate MapStateHolder from the one that onResumeMap sets as the marker click listener.
     */
    public final MapStateHolder readyCallback = new MapStateHolder(this);

}
