// Stand-in for CameraX's androidx.camera.core.Preview.SurfaceProvider (camera-core, not served): told when a preview asks for a surface.
package app.camera.core

/** Told when a camera use case asks for a surface to draw its preview into. */
interface SurfaceRequestListener {
    fun onSurfaceRequested(req: PreviewSurfaceRequest)
}
