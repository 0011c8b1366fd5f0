// Stand-in for CameraX's FocusMeteringControl (androidx.camera:camera-camera2, not served): runs focus-and-metering requests on the camera's executor; with no camera attached, each request fails as CameraX fails it when the camera is inactive.
package app.camera.control;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.MeteringPoint;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FocusController {
    public final Executor executor;
    public boolean active;

    public FocusController(Executor executor) {
        this.executor = executor;
    }

    public FocusController() {
        this(Executors.newSingleThreadExecutor());
    }

    /** Starts focus and metering on [point]; the camera here is never active, so the request fails. */
    public void startFocusAndMetering(CallbackToFutureAdapter.Completer completer, MeteringPoint point, long timeoutMillis) {
        if (!active) {
            completer.setException(new IllegalStateException("Camera is not active."));
            return;
        }
        completer.setException(new UnsupportedOperationException("No camera to focus."));
    }
}
