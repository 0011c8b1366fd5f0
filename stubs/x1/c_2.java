// Stand-in for CameraX's provider-init callback (androidx.camera:camera-lifecycle internals, not served): kind 5 passes the chain's end to the provider's completer.
package x1;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.FutureCallback;

public final class c_2 implements FutureCallback<Object> {
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final Object cameraX;

    public c_2(int kind, CallbackToFutureAdapter.Completer<Object> completer, Object cameraX) {
        this.kind = kind;
        this.completer = completer;
        this.cameraX = cameraX;
    }

    @Override
    public void onSuccess(Object result) {
        completer.set(null);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.setException(t);
    }
}
