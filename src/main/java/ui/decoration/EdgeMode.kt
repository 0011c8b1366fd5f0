package ui.decoration

/**
 * Which outer edges of a list get a divider besides the lines between items.
 */
enum class EdgeMode {
    NONE,
    TOP,
    BOTTOM,
    TOP_AND_BOTTOM
}
