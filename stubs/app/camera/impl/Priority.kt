// Stand-in for CameraX's androidx.camera.core.impl.Config.OptionPriority (camera-core, not served).
package app.camera.impl

/** How strongly an option's value was set; a later value of higher priority wins. */
enum class Priority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
