package app.platform.compat

/**
 * The two poses of the map pin: standing up (expanding) or pressed down to its anchor
 * (squeezing).
 */
enum class PinAnimation {
    EXPANDING,
    SQUEEZING
}
