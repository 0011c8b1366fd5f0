// Stand-in for CameraX's androidx.camera.view.PreviewView transform state (camera-view, not served): the transform, the backend and who listens for changes.
package app.preview;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class PreviewController {
    public final PreviewTransform transform = new PreviewTransform();
    /** The SurfaceView or TextureView backend; null before a surface is requested. */
    public PreviewBackend implementation;
    /** True when the transform must be applied even if the view did not change. */
    public boolean forceTransform;
    public final AtomicReference activeObserver = new AtomicReference();
    /** Runs on each redraw, applying the transform to the shown view. */
    public final CopyOnWriteArrayList<Runnable> redrawListeners = new CopyOnWriteArrayList<>();
    /** Runs after the transform changed, for whoever maps preview coordinates. */
    public final CopyOnWriteArrayList<Runnable> transformListeners = new CopyOnWriteArrayList<>();

    public void redrawPreview() {
        for (Runnable listener : redrawListeners) {
            listener.run();
        }
    }

    public void notifyTransform() {
        for (Runnable listener : transformListeners) {
            listener.run();
        }
    }
}
