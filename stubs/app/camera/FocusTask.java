// Stand-in for CameraX's FocusMeteringControl start task (androidx.camera:camera-camera2, not served): runs one focus-and-metering request on its controller.
package app.camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.control.FocusController;

public final class FocusTask implements Runnable {
    private final FocusController controller;
    private final CallbackToFutureAdapter.Completer completer;
    private final MeteringPoint point;
    private final long timeoutMillis;

    public FocusTask(FocusController controller, CallbackToFutureAdapter.Completer completer, MeteringPoint point, long timeoutMillis) {
        this.controller = controller;
        this.completer = completer;
        this.point = point;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void run() {
        controller.startFocusAndMetering(completer, point, timeoutMillis);
    }
}
