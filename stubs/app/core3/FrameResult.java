// Stand-in for CameraX's CameraCaptureResult (androidx.camera:camera-core, not served): the result of one captured frame, handed to a ResultListener.
package app.core3;

public interface FrameResult {
}
