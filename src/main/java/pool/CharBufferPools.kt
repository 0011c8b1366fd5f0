package pool

/**
 * Char arrays given back after use, kept to be handed out again; [totalChars] counts the chars they
 * hold together.
 */
class CharBufferPools {
    @JvmField
    var totalChars: Int = 0

    @JvmField
    val arrays: ArrayDeque<CharArray> = ArrayDeque()

    companion object {
        /** The pool that the text buffers share; lock on it while reading or changing it. */
        @JvmField
        val shared = CharBufferPools()
    }
}
