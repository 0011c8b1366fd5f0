// Stand-in for CameraX's ApiCompat.Api23Impl (androidx.camera.camera2.internal.compat; not served):
// the API 23 session-state call, made through one static method.
package app.capture;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class CaptureSessions {
    private CaptureSessions() {
    }

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback,
            CameraCaptureSession session, Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
