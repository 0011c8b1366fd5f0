// Stand-in for CameraX's CameraCaptureSessionCompat.StateCallbackExecutorWrapper
// (androidx.camera.camera2.internal.compat; not served): a session state callback that is run on
// an executor (MultiTaskRunnable's default kind forwards onSurfacePrepared to it).
package app.capture;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackHolder {
    public final CameraCaptureSession.StateCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
