package app.anchors

/**
 * Arithmetic helpers of the card-scan anchors.
 */
object PermissionUtil {

    /** [value] scaled by [factor]; e.g. a normalised side 0.25 scaled by 1000 gives 250. */
    @JvmStatic
    fun scale(value: Float, factor: Float): Float = value * factor
}
