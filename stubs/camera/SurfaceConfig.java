// Stand-in for CameraX's SurfaceRequest (androidx.camera:camera-core, not served): a camera's request for a surface of a given size, answered by provideSurface.
package camera;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class SurfaceConfig {
    public final Object size;
    public Surface surface;
    private Executor resultExecutor;
    private Consumer resultListener;

    public SurfaceConfig(Object size) {
        this.size = size;
    }

    /** Gives the camera [surface]; [resultListener] is told on [executor] once the camera is done with it. */
    public void addSurface(Surface surface, Executor executor, Consumer resultListener) {
        this.surface = surface;
        this.resultExecutor = executor;
        this.resultListener = resultListener;
    }

    /** The camera no longer uses the surface: tells the listener, which may release it. */
    public void release() {
        if (resultListener != null) {
            Consumer listener = resultListener;
            resultListener = null;
            resultExecutor.execute(() -> listener.accept(surface));
        }
    }
}
