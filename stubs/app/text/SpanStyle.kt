// Stand-in for emoji2's TypefaceEmojiRasterizer (androidx.emoji2 1.2+ internals; the classpath's emoji2 has only EmojiMetadata): the matched emoji's cache flags.
package app.text

/** The flags of one matched emoji; bit 4 asks that the system font draw it. */
class SpanStyle(@JvmField var flags: Int)
