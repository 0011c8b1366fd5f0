// Stand-in for CameraX's CameraXExecutors executors (camera-core, not served): direct and main-thread executors.
package app.camerautil;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    private static final HandlerExecutor DIRECT = new HandlerExecutor(null);
    private static HandlerExecutor main;

    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    /** Runs tasks on the calling thread. */
    public static HandlerExecutor directExecutor() {
        return DIRECT;
    }

    /** Posts tasks to the main thread. */
    public static synchronized HandlerExecutor mainThreadExecutor() {
        if (main == null) {
            main = new HandlerExecutor(new Handler(Looper.getMainLooper()));
        }
        return main;
    }

    @Override
    public void execute(Runnable command) {
        if (handler == null) {
            command.run();
        } else if (!handler.post(command)) {
            throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
        }
    }
}
