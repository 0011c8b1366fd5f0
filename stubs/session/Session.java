// Stand-in for CameraX's SynchronizedCaptureSession (androidx.camera:camera-camera2 internals, not served): an opened capture session, kept in its repository until it closes.
package session;

import registry.ExecutorHolder;

public class Session {
    /** The repository every open session of the camera is registered in. */
    public final ExecutorHolder registry;
    public boolean closed;

    public Session(ExecutorHolder registry) {
        this.registry = registry;
    }

    public void close() {
        closed = true;
    }
}
