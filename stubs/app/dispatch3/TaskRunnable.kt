// Stand-in for CameraX's androidx.camera.view.PreviewView surface-provider re-post task and LiveDataObservable's observer removal (camera-view, camera-core, not served): work re-posted to the main thread.
package app.dispatch3

import app.camera.core.PreviewSurfaceRequest
import app.camera.core.SurfaceRequestListener
import app.cameracore.Registration

/**
 * A call re-posted to another thread; kind 13 retires an observer adapter taken out of a camera
 * state registry, kind 18 hands a surface request to its listener again.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            13 -> (arg as Registration).active.set(false)
            else -> (target as SurfaceRequestListener).onSurfaceRequested(arg as PreviewSurfaceRequest)
        }
    }
}
