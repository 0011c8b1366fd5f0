// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCameraRepository.LifecycleCameraRepositoryObserver (camera-lifecycle internals, not served).
package app.camera.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Activates the owner's cameras in [repository] when it starts and deactivates them when it stops. */
class LifecycleCameraObserver(@JvmField val owner: LifecycleOwner, private val repository: LifecycleCameraRepository) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        repository.setActive(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        repository.setInactive(owner)
    }
}
