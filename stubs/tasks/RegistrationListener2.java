// Stand-in for CameraX's session-update task (camera-camera2 internals, not served): runs a camera control step on its executor and completes the caller's future.
package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.Dispatcher;

public final class RegistrationListener2 implements Runnable {
    public final int kind;
    public final Dispatcher dispatcher;
    public final CallbackToFutureAdapter.Completer completer;

    public RegistrationListener2(int kind, Dispatcher dispatcher, CallbackToFutureAdapter.Completer completer) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.completer = completer;
    }

    @Override
    public void run() {
        // Kind 6: update the session config, then complete the future (with the failure if the
        // update threw).
        try {
            dispatcher.updateSessionConfigSynchronous();
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
