// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback result side (androidx.emoji2 1.2+ internals, not on the classpath).
package app.text

/**
 * Gives the text with its emoji spans once processing ends, or null when nothing matched; the match
 * side (MatchResult) is told of each emoji on the way.
 */
interface SpannableProvider : MatchResult {
    fun getResult(): SpannableHolder?
}
