// Stand-in for CameraX's androidx.camera.core.CameraState.StateError (camera-core, not served): an error code with its cause.
package app.core3

class CameraStateError(@JvmField val code: Int, @JvmField val cause: Throwable?)
