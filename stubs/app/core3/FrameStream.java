// Stand-in for CameraX's Preview (androidx.camera:camera-core, not served): the preview use case and the surface it streams to.
package app.core3;

import android.util.Size;

import app.dispatch3.FrameStreamConfig;
import app.dispatch3.SurfaceHandle;

public class FrameStream extends SendRequest {
    public SurfaceHandle surface;

    public FrameStream(FrameStreamConfig config) {
        super(config);
    }

    /** Builds the preview session for [cameraId] at [size], releasing the previous surface. */
    public SessionBuilder createStreamSession(String cameraId, FrameStreamConfig config, Size size) {
        if (surface != null) {
            surface.release();
        }
        surface = new SurfaceHandle(size);
        return singleSurfaceSession(size, surface);
    }
}
