// Stand-in for CameraX's ImmediateFuture (androidx.camera.core.impl.utils.futures, camera-core internals, not served): c is the future already done with null.
package G;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class h_2 {
    public static final ListenableFuture<Object> c = done();

    private h_2() {
    }

    private static ListenableFuture<Object> done() {
        ResolvableFuture<Object> future = ResolvableFuture.create();
        future.set(null);
        return future;
    }
}
