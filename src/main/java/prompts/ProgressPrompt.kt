package prompts

/**
 * What the bottom bar's progress sheet shows: [text] is the progress message (null dismisses the
 * sheet), [style] is the slot the sheet's visibility is reported under, and [attachToAnchor] pins
 * the sheet beside the my-location button.
 */
class ProgressPrompt(
    @JvmField val text: String?,
    @JvmField val style: Int,
    @JvmField val attachToAnchor: Boolean
)
