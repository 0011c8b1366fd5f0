// Stand-in for CameraX's TextureViewImpl result consumer (androidx.camera:camera-view internals, not served): kind 1 completes the completer with the surface result.
package N;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

public final class q_2 implements Consumer<Object> {
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final int kind;

    public q_2(CallbackToFutureAdapter.Completer<Object> completer, int kind) {
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        completer.set(result);
    }
}
