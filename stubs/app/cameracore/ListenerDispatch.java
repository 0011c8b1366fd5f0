// Stand-in for the runnable CameraX's camera-camera2 posts to hand a capture result callback to its listener (not served).
package app.cameracore;

import java.util.concurrent.Executor;

import app.camera.CaptureListener;

public final class ListenerDispatch implements Runnable {
    public final CaptureListener listener;
    public final Executor executor;
    public final Object callback;
    public final int kind;

    public ListenerDispatch(CaptureListener listener, Executor executor, Object callback, int kind) {
        this.listener = listener;
        this.executor = executor;
        this.callback = callback;
        this.kind = kind;
    }

    /** Runs the callback on its own executor. */
    @Override
    public void run() {
        executor.execute((Runnable) callback);
    }
}
