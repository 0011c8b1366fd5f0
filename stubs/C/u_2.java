// Stand-in for CameraX's CameraX instance (androidx.camera:camera-core internals, not served; no camera here): the executor its initialisation runs on and the future of that initialisation.
package C;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.ResolvableFuture;

import java.util.concurrent.Executor;

public final class u_2 {
    /** The executor camera initialisation runs on. */
    public final Executor d;
    /** Done once initialisation finished. */
    public final ResolvableFuture<Void> initFuture = ResolvableFuture.create();

    public u_2(Executor executor) {
        this.d = executor;
    }

    public ListenableFuture<Void> initializeFuture() {
        return initFuture;
    }
}
