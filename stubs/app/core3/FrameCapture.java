// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core, not served): the still-capture use case and its queue of pending take-picture requests.
package app.core3;

import android.util.Size;

import app.dispatch3.FrameCaptureConfig;
import app.dispatch3.SurfaceHandle;

import java.util.ArrayList;
import java.util.List;

public class FrameCapture extends SendRequest {
    public RequestQueue requestQueue = new RequestQueue();
    public SessionBuilder sessionBuilder;
    public SurfaceHandle surface;

    public FrameCapture(FrameCaptureConfig config) {
        super(config);
    }

    /** Releases the capture surface and drops the session builder. */
    public void clearPipeline() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        sessionBuilder = null;
    }

    /** Builds the capture session for [cameraId] at [size], with a new surface. */
    public SessionBuilder createCaptureSession(String cameraId, FrameCaptureConfig config, Size size) {
        surface = new SurfaceHandle(size);
        return singleSurfaceSession(size, surface);
    }

    /** Take-picture requests not yet served; guarded by [lock]. */
    public static final class RequestQueue {
        public final Object lock = new Object();
        public final List<Object> pending = new ArrayList<>();
        public int served;

        /** Moves on to the next request. */
        public void advance() {
            synchronized (lock) {
                served++;
            }
        }
    }
}
