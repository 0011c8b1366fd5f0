package app.hint

/**
 * A hint row of a list: its text, and whether the row shows.
 */
class HintItem(
    @JvmField val text: String?,
    @JvmField val visible: Boolean
)
