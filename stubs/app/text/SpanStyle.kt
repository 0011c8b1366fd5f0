// Stand-in for emoji2's TypefaceEmojiRasterizer (androidx.emoji2 1.2+ internals; the classpath's emoji2 has only EmojiMetadata): the matched emoji's cache flags.
package app.text

import flatbuffer.MetadataTable

/** The flags of one matched emoji; bit 4 asks that the system font draw it. */
class SpanStyle(@JvmField var flags: Int) {
    /** The emoji's entry in the font's metadata. */
    @JvmField
    var metadata: MetadataTable? = null

    constructor(flags: Int, metadata: MetadataTable) : this(flags) {
        this.metadata = metadata
    }

    fun getMetadata(): MetadataTable =
        metadata ?: throw IllegalStateException("This emoji has no metadata entry")

    /** Whether the emoji is drawn in emoji style by default. */
    fun isDefaultEmoji(): Boolean = getMetadata().isDefaultEmoji()

    fun getCodepointAt(index: Int): Int = getMetadata().codepointAt(index)
}
