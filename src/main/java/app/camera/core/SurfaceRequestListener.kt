package app.camera.core

/** Told when a camera use case asks for a surface to draw its preview into. */
interface SurfaceRequestListener {
    fun onSurfaceRequested(req: PreviewSurfaceRequest)
}
