// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback result side (androidx.emoji2 1.2+ internals, not on the classpath).
package app.text

/** Gives the text with its emoji spans once processing ends, or null when nothing matched. */
interface SpannableProvider {
    fun getResult(): SpannableHolder?
}
