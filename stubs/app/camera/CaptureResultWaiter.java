// Stand-in for CameraX's Camera2CapturePipeline ResultListener (camera-camera2, not served): waits for a capture result.
package app.camera;

import java.util.List;

public final class CaptureResultWaiter {
    public final Object lock = new Object();
    /** The listener the result is dispatched to; null until one is set. */
    public CaptureListener listener;
    /** Callbacks queued with their executors until a listener is set. */
    public List pendingCallbacks;
    /** The capture result once it arrived. */
    public volatile Object result;
}
