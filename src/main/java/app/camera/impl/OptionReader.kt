package app.camera.impl

/** Reads options through the bundle it delegates to (see app.options.OptionDefaults). */
interface OptionReader : OptionBundle {
    fun getDelegate(): OptionBundle
}
