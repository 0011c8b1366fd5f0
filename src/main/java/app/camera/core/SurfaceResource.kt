package app.camera.core

/** A surface that the processor owns until it is closed. */
interface SurfaceResource {
    fun close()
}
