// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl session callback (camera-camera2, not served): passes the framework's session states to the opener.
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

public final class StateCallbackBridge extends CameraCaptureSession.StateCallback {
    public final CaptureSessionOpener opener;
    public final int kind;

    public StateCallbackBridge(CaptureSessionOpener opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        opener.onConfigured(session);
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        opener.onConfigureFailed(session);
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        opener.onClosed(session);
    }
}
