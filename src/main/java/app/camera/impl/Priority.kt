package app.camera.impl

/** How strongly an option's value was set; a later value of higher priority wins. */
enum class Priority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL
}
