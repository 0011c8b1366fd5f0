// Stand-in for CameraX's Camera2CapturePipeline capture listener (camera-camera2, not served): a listener with the executor it is called on.
package app.camera;

import java.util.concurrent.Executor;

public final class CaptureListener {
    public final Executor executor;

    public CaptureListener(Executor executor) {
        this.executor = executor;
    }
}
