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
        this.zoom = zoom;
    }

    /**
     * The controller is not used here; subclasses may use it.
     */
    public void setScale(MapTouchHandler controller, float scale) {
        this.scale = scale;
    }

    public abstract void onStart(MapTouchHandler controller);

    public abstract void onTick(int tick);

    public abstract void onCancel(MapTouchHandler controller);

    public abstract void onMove(MapTouchHandler controller, LatLng position);

    public abstract void onFinish(boolean isRelease);
}
