package text

/**
 * A growable char buffer that writers append to: the first [size] chars of [array] are the text
 * written so far.
 */
class TextBuffer(capacity: Int, fill: Byte) {
    @JvmField
    var array: CharArray = CharArray(capacity) { fill.toInt().toChar() }

    @JvmField
    var size: Int = 0

    /**
     * Grows [array] so that [extra] more chars fit from [position] on; the chars already held are
     * kept.
     */
    fun ensureCapacity(position: Int, extra: Int) {
        val needed = position + extra
        if (array.size < needed) {
            array = array.copyOf(maxOf(needed, array.size * 2))
        }
    }

    /** Appends [text] after the chars already held. */
    fun write(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    override fun toString(): String = String(array, 0, size)
}
