// Stand-in for CameraX's androidx.camera.core.SurfaceRequest (camera-core, not served): a camera's request for a preview surface.
package app.camera.core

import java.util.concurrent.Executor

/** A camera's request for a preview surface; the listener runs on the executor when it changes. */
class PreviewSurfaceRequest(@JvmField val camera: Any?, @JvmField val needsTexture: Boolean) {
    @JvmField
    var listenerExecutor: Executor? = null

    @JvmField
    var listener: Runnable? = null

    fun setListener(executor: Executor, listener: Runnable) {
        listenerExecutor = executor
        this.listener = listener
    }
}
