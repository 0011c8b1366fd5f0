// Stand-in for CameraX's androidx.camera.core.impl.ReadableConfig (camera-core, not served): reads options through its delegate Config.
package app.camera.impl

/** Reads options through the bundle it delegates to (see app.options.OptionDefaults). */
interface OptionReader : OptionBundle {
    fun getDelegate(): OptionBundle
}
