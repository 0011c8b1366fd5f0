// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCameraRepository as its lifecycle observer sees it (camera-lifecycle internals, not served).
package app.camera.lifecycle

import androidx.lifecycle.LifecycleOwner

/** Makes an owner's cameras the active ones, or takes them out. */
interface LifecycleCameraRepository {
    fun setActive(owner: LifecycleOwner)

    fun setInactive(owner: LifecycleOwner)
}
