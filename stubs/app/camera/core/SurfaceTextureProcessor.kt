// Stand-in for CameraX's androidx.camera.core.ProcessingSurface (camera-core, not served): renders frames into its registered output surfaces.
package app.camera.core

import android.view.Surface

/** Renders camera frames into the output surfaces registered with it (under lock). */
class SurfaceTextureProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val outputs = Outputs()

    /** Output surfaces by slot. */
    class Outputs {
        private val surfaces = HashMap<Int, Surface>()

        fun register(slot: Int, surface: Surface) {
            surfaces[slot] = surface
        }
    }
}
