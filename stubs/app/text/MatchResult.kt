// Stand-in for emoji2's EmojiProcessor.EmojiProcessCallback match side (androidx.emoji2 1.2+ internals, not on the classpath).
package app.text

/** Called for each emoji found in s between start and end; false stops the processing. */
interface MatchResult {
    fun handleMatch(s: CharSequence, start: Int, end: Int, meta: SpanStyle): Boolean
}
