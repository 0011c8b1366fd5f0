// Stand-in for CameraX's SynchronizedCaptureSession.StateCallback (camera-camera2, not served): capture session state callbacks.
package app.camera;

public abstract class SessionStateCallback {
    public void onConfigured(Object session) {
    }

    public void onConfigureFailed(Object session) {
    }

    public void onClosed(Object session) {
    }
}
