// Stand-in for CameraX's Camera2CameraImpl (androidx.camera:camera-camera2 internals, not served): the camera's state, its device and the capture sessions still being released.
package app.camera

import android.hardware.camera2.CameraDevice

class CameraFragment {
    /** The camera's states, in the order of MessageBuilder.ordinal's indices (1-based). */
    enum class State { INITIALIZED, PENDING_OPEN, OPENING, CLOSING, REOPENING, RELEASING, OPENED, CONFIGURED, RELEASED }

    @JvmField
    var state: State = State.INITIALIZED

    /** Sessions being released, each with the future of its release. */
    @JvmField
    val pendingRequests: MutableMap<PendingRequest, Any?> = LinkedHashMap()

    /** The last camera device error, 0 for none. */
    @JvmField
    var pendingCount: Int = 0

    @JvmField
    var cameraDevice: CameraDevice? = null

    /** True once no released session is still closing. */
    fun canClose(): Boolean = pendingRequests.isEmpty()
}
