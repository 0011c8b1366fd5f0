// Stand-in for CameraX camera2's per-camera info entry (androidx.camera:camera-camera2, not served).
package cameracompat

import android.content.Context
import camerainternal.CameraManagerWrapper

/** One camera: its id, the manager that opens it, and the option it was listed with. */
class CameraEntry(
    @JvmField val context: Context,
    @JvmField val cameraId: String,
    @JvmField val manager: CameraManagerWrapper,
    @JvmField val option: Any?
)
