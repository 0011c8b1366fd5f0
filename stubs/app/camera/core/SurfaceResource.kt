// Stand-in for CameraX's androidx.camera.core.SurfaceOutput (camera-core, not served): a surface a processor owns until closed.
package app.camera.core

/** A surface that the processor owns until it is closed. */
interface SurfaceResource {
    fun close()
}
