// Stand-in for CameraX's FutureChain (camera-core, not served): work started for a preview stream that may still be pending.
package app.futures;

import java.util.concurrent.FutureTask;

public final class PendingFuture extends FutureTask {
    public PendingFuture(Runnable work) {
        super(work, null);
    }
}
