// Stand-in for CameraX's androidx.camera.core.impl.CameraInternal with its CameraInfoInternal and LiveDataObservable state (camera-core, not served).
package app.support

import android.hardware.camera2.CameraCharacteristics

/** A bound camera: its info and the registry of observers of its state. */
class CameraHandle(@JvmField val info: Info, @JvmField val stateRegistry: StateRegistry) {

    /** The camera's static characteristics. */
    class Info(@JvmField val characteristics: CameraCharacteristics)

    /** Observers of the camera's stream state, each with the wrapper that delivers to it. */
    class StateRegistry {
        @JvmField
        val observers = HashMap<Any, Any?>()
    }
}
