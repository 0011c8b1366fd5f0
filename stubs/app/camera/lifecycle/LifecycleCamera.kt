// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCamera (camera-lifecycle, not served): a camera bound to a lifecycle owner.
package app.camera.lifecycle

import androidx.lifecycle.LifecycleOwner
import app.camera.core.CameraAdapter
import app.camera.core.CameraException

/** One camera with its use cases, active while its owner is and not paused. */
class LifecycleCamera(private val lifecycleOwner: LifecycleOwner, @JvmField val adapter: CameraAdapter) {
    @Volatile private var paused = false

    fun owner(): LifecycleOwner = lifecycleOwner

    /** The use cases bound to this camera. */
    fun useCases(): List<Any?> = java.util.Collections.unmodifiableList(adapter.attachedUseCases())

    @Throws(CameraException::class)
    fun bind(useCases: Collection<*>) {
        adapter.addUseCases(useCases)
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    fun isActive(): Boolean = !paused
}
