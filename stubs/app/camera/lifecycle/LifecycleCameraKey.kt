// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCameraRepository.Key (camera-lifecycle internals, not served).
package app.camera.lifecycle

import androidx.lifecycle.LifecycleOwner

/** Identifies a LifecycleCamera by its owner and camera id. */
data class LifecycleCameraKey(val owner: LifecycleOwner, val cameraId: String)
