/*
 * Sits between the map's touchable parent layout and the map, rewriting and consuming touch
 * events. interceptTouch tracks two pointers and moves any others off-screen, then lets the
 * delegate replace the event. While pinchEnabled is on, it re-centres two-finger pinches on the
 * camera target's screen point, with scrolling off. dispatchTouchEvent offers each event to the
 * double-tap detector and the delegate first. On a down it picks the touchable marker under the
 * finger, drags the matching map marker above the finger on move, and reports each position to the
 * gesture's moveListener until up or cancel.
 */
package app.map;

import android.graphics.Point;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanviren.platform.android.view.TouchableFrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import app.geo.CoordinateConverter;
import app.logging.Logger;
import app.payment3.Point2;
import app.provider.DataProvider;
import app.touch.TouchInterceptor;

public final class MapTouchHandler implements TouchInterceptor {

    public final Logger logger = Logger.getLogger(MapTouchHandler.class);

    /**
     * Map markers paired with their gestures; findMarker searches the values to find the marker of
     * the active gesture.
     */
    public final HashMap<Marker, MapGesture> markers = new HashMap<>();
    /**
     * This set and the next two are passed to cancelGestures when BaseMapFragment tears this
     * handler down.
     */
    public final HashSet<MapGesture> selectedMarkers = new HashSet<>();
    public final HashSet<MapGesture> dragMarkers = new HashSet<>();
    public final HashSet<MapGesture> removedMarkers = new HashSet<>();
    /** Markers that currently draw an accuracy circle (PolylineBase adds itself, the circle's release takes it out). */
    public final HashSet<MapGesture> circleItems = new HashSet<>();

    public final GoogleMap map;
    /**
     * Candidates hit-tested on each ACTION_DOWN; a hit is stored in activeGesture, so MapMarker is
     * a MapGesture.
     */
    public final LinkedList<MapMarker> touchables;
    /**
     * Ids of tracked pointers: the first down plus further pointer-downs only while fewer than two
     * are held.
     */
    public final ArrayList<Integer> pointerIds;

    /**
     * True only when the parent is a TouchableFrameLayout, the case in which this handler is
     * registered for touches and gets a gesture detector.
     */
    public final boolean hasLayout;
    /**
     * 48 dp in pixels, rounded; for example 144 px at density 3.0. A dragged marker is placed this
     * far above the finger. Zero without the touchable layout.
     */
    public final float minTouchSize;

    /**
     * Marker being dragged, set by an ACTION_DOWN hit and cleared on up or cancel.
     */
    public MapGesture activeGesture;
    /**
     * Finger position raised by minTouchSize, in screen pixels, from the last drag step.
     */
    public Point lastTouchPoint;

    /**
     * While false, its default, both touch methods pass every event through without changing or
     * consuming it.
     */
    public boolean enabled;
    /**
     * Turns on the pinch re-centring in interceptTouch and the double-tap zoom in
     * DoubleTapZoomListener.
     */
    public boolean pinchEnabled;
    /**
     * Stays true after two fingers have touched, keeping pinch mode while one finger remains,
     * until that finger lifts or the stream is cancelled.
     */
    public boolean multiTouch;
    /**
     * Screen point of the camera target, captured once when pinch mode starts and cleared when it
     * ends.
     */
    public Point centerPoint;

    public GestureDetector gestureDetector;
    public TouchInterceptor delegate;
    /**
     * Zoom read by DoubleTapZoomListener on the second tap's down event.
     */
    public float doubleTapZoom;

    /**
     * Installs its own marker click listener. When the parent is a TouchableFrameLayout, it also
     * registers itself as that layout's touch listener and builds the double-tap detector;
     * otherwise gestureDetector stays null and dispatchTouchEvent skips it.
     */
    public MapTouchHandler(GoogleMap map, ViewParent viewParent) {
        this.map = map;

        map.setOnMarkerClickListener(new DataProvider(15, this, map, false));

        this.touchables = new LinkedList<>();
        this.pointerIds = new ArrayList<>(2);

        if (viewParent instanceof TouchableFrameLayout) {
            TouchableFrameLayout parent = (TouchableFrameLayout) viewParent;
            parent.setListener(this);
            this.hasLayout = true;
            this.minTouchSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, parent.getResources().getDisplayMetrics()));
            this.gestureDetector = new GestureDetector(parent.getContext(), new DoubleTapZoomListener(this, map));
        } else {
            this.hasLayout = false;
            this.minTouchSize = 0;
        }
    }

    /**
     * Linear search by equals over the values, returning the first matching key or null.
     * dispatchTouchEvent calls setPosition on the result, so the active gesture needs an entry
     * here.
     */
    public final Marker findMarker(MapGesture markerOptions) {
        for (Map.Entry<Marker, MapGesture> entry : markers.entrySet()) {
            if (markerOptions.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Runs onStart for each gesture over a copy, so onStart may remove items from the passed
     * collection without breaking the loop.
     */
    public final void cancelGestures(Collection<MapGesture> gestures) {
        Collection<MapGesture> copy = new ArrayList<>(gestures);
        for (MapGesture item : copy) {
            item.onStart(this);
        }
    }

    @Override
    public final MotionEvent interceptTouch(MotionEvent event) {

        if (!enabled) return event;

        int action = event.getActionMasked();

        // track the ids of the first two pointers

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                int pointerId = event.getPointerId(0);
                pointerIds.add(pointerId);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A third or later finger is never tracked.
                if (pointerIds.size() < 2) {
                    int pointerId = event.getPointerId(event.getActionIndex());
                    pointerIds.add(pointerId);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Boxing makes remove(Object) take the id by value; remove(int) would treat the id
                // as a list index.
                pointerIds.remove(Integer.valueOf(event.getPointerId(event.getActionIndex())));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Ending the gesture forgets all pointers, so the next ACTION_DOWN starts from an
                // empty list.
                pointerIds.clear();
                break;
            }
        }

        // with more than two fingers, move the untracked ones out of the view

        if (action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            int count = event.getPointerCount();

            if (count > 2) {
                MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
                MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
                for (int i = 0; i < count; i++) {
                    MotionEvent.PointerCoords coord = new MotionEvent.PointerCoords();
                    event.getPointerCoords(i, coord);
                    if (!pointerIds.contains(event.getPointerId(i))) {
                        // (-1,-1) lies outside a view whose coordinates start at 0. Ids and
                        // properties are kept so the pointer count and action index stay valid.
                        coord.x = coord.y = -1f;
                    }
                    coords[i] = coord;
                    MotionEvent.PointerProperties prop = new MotionEvent.PointerProperties();
                    event.getPointerProperties(i, prop);
                    props[i] = prop;
                }
                // A new event with the same times, action, metadata and flags but the edited
                // coordinates; the original event object is not modified.
                event = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        count,
                        props,
                        coords,
                        event.getMetaState(),
                        event.getButtonState(),
                        event.getXPrecision(),
                        event.getYPrecision(),
                        event.getDeviceId(),
                        event.getEdgeFlags(),
                        event.getSource(),
                        event.getFlags());
            }
        }

        // A non-null event from the delegate is returned as it is and skips the pinch handling
        // below.
        if (delegate != null) {
            MotionEvent next = delegate.interceptTouch(event);
            if (next != null) {
                return next;
            }
        }

        int count = event.getPointerCount();

        // pinch gestures are mirrored around the camera target on screen
        if (pinchEnabled && (count > 1 || multiTouch)) {
            // On entering pinch mode, scrolling is disabled and the target's screen position is
            // fixed for the whole pinch.
            if (centerPoint == null) {
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setScrollGesturesEnabled(false);
                LatLng center = map.getCameraPosition().target;
                centerPoint = map.getProjection().toScreenLocation(center);
            }
            if (count > 1) {
                multiTouch = true;
                MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
                for (int i = 0; i < count; i++) {
                    MotionEvent.PointerCoords coord = new MotionEvent.PointerCoords();
                    event.getPointerCoords(i, coord);
                    coords[i] = coord;
                }

                float xa = event.getX(0);
                float ya = event.getY(0);
                float xb = event.getX(1);
                float yb = event.getY(1);
                // Half the vector from finger 0 to finger 1 is placed on each side of the centre,
                // keeping the fingers' distance and angle but centring them on the target.
                // Example: fingers at (100,200) and (300,600) give a=(100,200); with centre
                // (540,960) they become (440,760) and (640,1160). Any further pointers keep their
                // coordinates.
                float aX = (xb - xa) / 2;
                float aY = (yb - ya) / 2;

                coords[0].x = centerPoint.x - aX;
                coords[0].y = centerPoint.y - aY;
                coords[1].x = centerPoint.x + aX;
                coords[1].y = centerPoint.y + aY;

                MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
                for (int i = 0; i < count; i++) {
                    MotionEvent.PointerProperties prop = new MotionEvent.PointerProperties();
                    event.getPointerProperties(i, prop);
                    props[i] = prop;
                }
                event = MotionEvent.obtain(
                        event.getDownTime(),
                        event.getEventTime(),
                        event.getAction(),
                        count,
                        props,
                        coords,
                        event.getMetaState(),
                        event.getButtonState(),
                        event.getXPrecision(),
                        event.getYPrecision(),
                        event.getDeviceId(),
                        event.getEdgeFlags(),
                        event.getSource(),
                        event.getFlags());
            } else {
                // With one finger left after a pinch, the event passes unchanged, and pinch mode
                // lasts until that finger lifts.
                int actionMasked = event.getActionMasked();
                if (actionMasked == MotionEvent.ACTION_UP
                        || actionMasked == MotionEvent.ACTION_CANCEL) {
                    multiTouch = false;
                }
            }
        } else {
            // Outside pinch mode the centre is dropped and scrolling is turned back on for every
            // event, overriding any scroll setting made elsewhere.
            centerPoint = null;
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setScrollGesturesEnabled(true);
        }

        return event;
    }

    /**
     * Sets the active gesture's dragging flag, then passes the position, converted to a Point2,
     * with the same flag to its moveListener. Any Throwable is logged and swallowed, so touch
     * handling goes on.
     */
    public final void notifyPositionChanged(LatLng position, boolean dragging) {
        try {
            activeGesture.isDragging = dragging;
            if (activeGesture.moveListener != null) {
                Point2 coordinate = CoordinateConverter.toGeoPoint(position);
                activeGesture.moveListener.accept(coordinate, dragging);
            }
        } catch (Throwable e) {
            logger.logError(e);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        // Returns false while disabled so the event is not consumed.
        if (!enabled) {
            return false;
        }

        // Double-tap handling comes first; an event it consumes never reaches the delegate or
        // marker dragging.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }

        if (delegate != null && delegate.dispatchTouchEvent(event)) {
            return true;
        }

        Projection projection = null;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                projection = map.getProjection();
                float clickX = event.getX();
                float clickY = event.getY();
                MapMarker markerOptions = null;
                Iterator<MapMarker> markers = touchables.iterator();
                while (markers.hasNext()) {
                    MapMarker marker = markers.next();
                    Point point = projection.toScreenLocation(marker.position);
                    BitmapIcon icon = marker.icon;
                    float minX = point.x - icon.width * icon.anchorU;
                    float minY = point.y - icon.height * icon.anchorV;
                    // A marker is hit when the touch lies inside its icon rectangle, whose
                    // top-left corner is the projected point minus the icon size times the anchor.
                    // Example: point (500,800), icon 60×80 and anchor (0.5,1) give x 470–530 and y
                    // 720–800.
                    if (clickX >= minX && clickX <= minX + icon.width
                            && clickY >= minY && clickY <= minY + icon.height) {
                        // Among overlapping hits the lowest latitude wins; on a tie the later one
                        // in the list wins, because of <=.
                        if (markerOptions == null || marker.position.latitude <= markerOptions.position.latitude) {
                            markerOptions = marker;
                        }
                    }
                }
                // A miss sets this to null, so the fall-through below does nothing and the down is
                // not consumed.
                activeGesture = markerOptions;
                // falls through to move the picked marker under the finger
            case MotionEvent.ACTION_MOVE:
                if (activeGesture != null) {

                    // The marker is placed minTouchSize pixels above the finger, so it shows above
                    // the finger rather than under it.
                    lastTouchPoint = new Point(Math.round(event.getX()), Math.round(event.getY() - minTouchSize));

                    // Reuses the projection fetched on ACTION_DOWN when reached by fall-through.
                    projection = projection == null ? map.getProjection() : projection;
                    LatLng position = projection.fromScreenLocation(lastTouchPoint);

                    Marker marker = findMarker(activeGesture);
                    marker.setPosition(position);

                    notifyPositionChanged(position, true);

                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeGesture != null) {
                    // On release, the reported position is the gesture's stored position field,
                    // not the last dragged point, and the dragging flag becomes false.
                    LatLng position = activeGesture.position;
                    notifyPositionChanged(position, false);
                    activeGesture = null;
                    lastTouchPoint = null;
                    return true;
                }
                break;
        }

        // Events without an active drag are not consumed and are left to the map.
        return false;
    }

}
