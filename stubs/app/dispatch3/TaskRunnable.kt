// Stand-in for CameraX's androidx.camera.view.PreviewView surface-provider re-post task (camera-view, not served): hands a surface request to the main thread.
package app.dispatch3

import app.camera.core.PreviewSurfaceRequest
import app.camera.core.SurfaceRequestListener

/** A call re-posted to another thread; kind 18 hands a surface request to its listener again. */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        (target as SurfaceRequestListener).onSurfaceRequested(arg as PreviewSurfaceRequest)
    }
}
