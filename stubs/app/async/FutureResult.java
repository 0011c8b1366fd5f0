// Stand-in for Guava's ListenableFuture as CameraX's camera-camera2 returns it (not served): a result that completes later.
package app.async;

import com.google.common.util.concurrent.ListenableFuture;

public interface FutureResult extends ListenableFuture {
}
