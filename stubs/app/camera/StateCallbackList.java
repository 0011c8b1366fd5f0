// Stand-in for CameraX's CameraCaptureSessionStateCallbacks composite (camera-camera2, not served): fans state callbacks out to a list.
package app.camera;

import java.util.ArrayList;
import java.util.List;

public final class StateCallbackList extends SessionStateCallback {
    public final int kind;
    public final List callbacks;

    public StateCallbackList(int kind, List callbacks) {
        this.kind = kind;
        this.callbacks = new ArrayList(callbacks);
    }

    @Override
    public void onConfigured(Object session) {
        for (Object callback : callbacks) {
            ((SessionStateCallback) callback).onConfigured(session);
        }
    }

    @Override
    public void onConfigureFailed(Object session) {
        for (Object callback : callbacks) {
            ((SessionStateCallback) callback).onConfigureFailed(session);
        }
    }

    @Override
    public void onClosed(Object session) {
        for (Object callback : callbacks) {
            ((SessionStateCallback) callback).onClosed(session);
        }
    }
}
