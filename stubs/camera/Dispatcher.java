// Stand-in for CameraX's Camera2CameraControlImpl (camera-camera2 internals, not served): applies capture session config updates on the camera executor.
package camera;

import java.util.concurrent.Executor;

public class Dispatcher {
    public final Executor executor;
    private final Runnable sessionUpdate;

    /** sessionUpdate rebuilds and submits the capture session's config; it runs on executor. */
    public Dispatcher(Executor executor, Runnable sessionUpdate) {
        this.executor = executor;
        this.sessionUpdate = sessionUpdate;
    }

    public void updateSessionConfigSynchronous() {
        sessionUpdate.run();
    }
}
