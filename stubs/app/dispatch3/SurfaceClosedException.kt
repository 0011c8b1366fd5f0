// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (camera-core, not served): a session used a surface that was already closed.
package app.dispatch3

class SurfaceClosedException(message: String, @JvmField val surface: Any?) : Exception(message)
