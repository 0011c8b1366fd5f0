package camera

import android.hardware.camera2.CameraCharacteristics

/**
 * One camera's characteristics, read by key (app.sdk.util.TaskConverter.buildCameraQuirks picks
 * the camera's quirks from its hardware level and lens facing).
 */
class TaskHandle(private val characteristics: CameraCharacteristics) {
    /** The camera's value for [key], or null when the camera doesn't report it. */
    fun <T> characteristic(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
