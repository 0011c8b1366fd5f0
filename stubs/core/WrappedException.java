// Stand-in for CameraX's SurfaceRequest.RequestCancelledException (androidx.camera:camera-core, not served): a surface request cancelled before a surface was given.
package core;

public final class WrappedException extends RuntimeException {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
