// Stand-in for CameraX's CaptureSessionRepository (androidx.camera:camera-camera2 internals, not served): the camera's open capture sessions in the order they opened, guarded by one lock.
package registry;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ExecutorHolder {
    public final Object lock = new Object();
    public final LinkedHashSet entries = new LinkedHashSet();

    /** The sessions registered now, oldest first, copied under the lock. */
    public ArrayList snapshot() {
        synchronized (lock) {
            return new ArrayList(entries);
        }
    }
}
