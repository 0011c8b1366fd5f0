// Stand-in for CameraX's CameraEventCallbacks (camera-camera2, not served): the event callbacks set on a session.
package app.cameraoptions;

import java.util.HashSet;

public final class EventCallbacks {
    public final HashSet callbacks = new HashSet();

    public static EventCallbacks empty() {
        return new EventCallbacks();
    }
}
