// Stand-in for the switch map R8 built over CameraX's Camera2CameraImpl.InternalState (androidx.camera:camera-camera2 internals, not served).
package app.camera

object MessageBuilder {
    /** The state's index in the switch map: its position in CameraFragment.State, from 1. */
    @JvmStatic
    fun ordinal(state: Enum<*>): Int = state.ordinal + 1
}
