// Stand-in for CameraX's camera-camera2 capture-result callback (not served): completes the waiting future with the capture result.
package app.preview;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera.CaptureResultWaiter;

public final class CompletionCallback implements Runnable {
    public final CallbackToFutureAdapter.Completer completer;
    public final CaptureResultWaiter waiter;

    public CompletionCallback(CallbackToFutureAdapter.Completer completer, CaptureResultWaiter waiter) {
        this.completer = completer;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        completer.set(waiter.result);
    }
}
