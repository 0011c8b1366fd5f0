// Stand-in for CameraX's initInternal step (androidx.camera:camera-core internals, not served; no camera here): kind 0 marks the instance initialised and completes the caller's future.
package C;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class s_2 implements Runnable {
    public final u_2 cameraX;
    public final Context context;
    public final Executor executor;
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final long startTime;
    public final int kind;

    public s_2(u_2 cameraX, Context context, Executor executor, CallbackToFutureAdapter.Completer<Object> completer,
            long startTime, int kind) {
        this.cameraX = cameraX;
        this.context = context;
        this.executor = executor;
        this.completer = completer;
        this.startTime = startTime;
        this.kind = kind;
    }

    @Override
    public void run() {
        // This stub ignores kind, context and executor and always succeeds, resolving the
        // instance's future before the caller's; in CameraX, initialisation builds camera
        // components from the context and can fail.
        Log.d("CameraX", "CameraX initialized in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        cameraX.initFuture.set(null);
        completer.set(null);
    }
}
