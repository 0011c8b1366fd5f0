package app.core3

/**
 * The tags that a capture request carried, by name; a frame that no tagged request took has none.
 */
class FrameTags(@JvmField val tagMap: Map<String, Any?>) {
    companion object {
        @JvmField
        val EMPTY = FrameTags(emptyMap())
    }
}
