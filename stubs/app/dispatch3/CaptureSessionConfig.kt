// Stand-in for CameraX's androidx.camera.core.impl.SessionConfig (camera-core, not served): a capture session's surfaces and the listeners told when it fails.
package app.dispatch3

class CaptureSessionConfig(private val surfaces: List<Any>, @JvmField val errorListeners: List<Any>) {
    fun getSurfaces(): List<Any> = surfaces
}
