package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import app.payment3.Point2;

/**
 * State and callbacks for one draggable map item, handled by MapTouchHandler.
 */
public abstract class MapGesture {

    public boolean enabled = true;
    public boolean isDragging = false;
    public boolean isAnimating = false;

    public LatLng position;

    public int duration;
    public float zoom;
    public float scale;

    public BiConsumer<Point2, Boolean> moveListener;
    public Consumer<Boolean> endListener;

    public void setZoom(float zoom) {
        updateRotation(zoom);
    }

    /**
     * The controller is not used here; subclasses may use it.
     */
    public void setScale(MapTouchHandler controller, float scale) {
        updateAccuracy(controller, scale);
    }

    // The gesture steps below go to the marker's own operations: onStart takes the marker off
    // the map, onCancel puts it back, onMove moves it, onFinish shows or hides it, and onTick
    // sets its stacking order.
    public final void onStart(MapTouchHandler controller) {
        remove(controller);
    }

    public final void onTick(int tick) {
        applyBearing(tick);
    }

    public final void onCancel(MapTouchHandler controller) {
        attach(controller);
    }

    public final void onMove(MapTouchHandler controller, LatLng position) {
        updatePosition(controller, position);
    }

    public final void onFinish(boolean isRelease) {
        applyEnabled(isRelease);
    }

    public abstract void remove(MapTouchHandler controller);

    public abstract void attach(MapTouchHandler controller);

    public abstract void updatePosition(MapTouchHandler controller, LatLng position);

    public abstract void applyEnabled(boolean enabled);

    public abstract void applyBearing(int bearing);

    /** Rotation in degrees; subclasses that draw a rotated marker turn it here. */
    public void updateRotation(float rotation) {
        this.zoom = rotation;
    }

    /** Accuracy radius in metres; subclasses that draw an accuracy circle resize it here. */
    public void updateAccuracy(MapTouchHandler controller, float accuracy) {
        this.scale = accuracy;
    }

    public final float getRotation() {
        return zoom;
    }

    public final void setRotation(float rotation) {
        this.zoom = rotation;
    }

    public final float getAccuracy() {
        return scale;
    }

    public final void setAccuracy(float accuracy) {
        this.scale = accuracy;
    }

    public final int getBearing() {
        return duration;
    }

    public final void setBearing(int bearing) {
        this.duration = bearing;
    }

    /** While the marker is dragged its position follows the finger, not updates. */
    public final boolean getFrozen() {
        return isDragging;
    }
}
