// Stand-in for CameraX's FutureChain (androidx.camera.core.impl.utils.futures, camera-core internals, not served): the start of a chain of future steps.
package G;

import com.google.common.util.concurrent.ListenableFuture;

public final class d_2 {
    private d_2() {
    }

    /** The chain starting from the future. */
    public static ListenableFuture<Object> b(ListenableFuture<Object> future) {
        return future;
    }
}
