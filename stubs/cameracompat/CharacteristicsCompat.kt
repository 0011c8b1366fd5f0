// Stand-in for CameraX camera2's CameraCharacteristicsCompat (androidx.camera:camera-camera2, not served): reads a camera's characteristics.
package cameracompat

import android.hardware.camera2.CameraCharacteristics

/** A camera's characteristics, read by key. */
class CharacteristicsCompat(@JvmField val characteristics: CameraCharacteristics) {
    /** The value under [key], or null when the camera does not report it. */
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
