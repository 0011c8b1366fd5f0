// Stand-in for emoji2's TypefaceEmojiSpan over TypefaceEmojiRasterizer (androidx.emoji2 1.2+ internals, not on the classpath): the span marking one replaced emoji.
package app.text

/** Marks the text range of one emoji and the style it was matched with. */
class SpanWrapper(@JvmField val style: SpanStyle)
