// Stand-in for CameraX's camera-camera2 session-open future (not served): completed once the capture session is configured.
package app.async;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class SettableResult extends AbstractResolvableFuture implements FutureResult {
    public boolean complete(Object value) {
        return set(value);
    }

    public boolean fail(Throwable cause) {
        return setException(cause);
    }
}
