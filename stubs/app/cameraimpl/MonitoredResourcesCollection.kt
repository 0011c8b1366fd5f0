// Stand-in for CameraX's Camera2CameraControlImpl (androidx.camera.camera2.internal; not served):
// the camera control whose session capture callbacks MultiTaskRunnable kind 22 registers.
package app.cameraimpl

import app.dispatch3.RegisteredCallback
import android.util.ArrayMap
import java.util.concurrent.Executor

class MonitoredResourcesCollection {
    /** The capture callbacks of the session, each with the executor it runs on. */
    @JvmField
    val registry = CallbackSet()

    class CallbackSet {
        @JvmField
        val callbacks: MutableSet<RegisteredCallback> = HashSet()

        @JvmField
        val executors: MutableMap<RegisteredCallback, Executor> = ArrayMap()
    }
}
