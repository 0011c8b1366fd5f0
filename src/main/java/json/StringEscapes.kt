package json

/**
 * How a char is written inside a JSON string. [ESCAPE_MARKERS] holds, for each char code below its
 * size, 0 when the char is written as it is, 1 when it is replaced by its entry in
 * [ESCAPE_STRINGS], or else the char that follows a backslash (n for a line feed).
 */
object StringEscapes {
    @JvmField
    val ESCAPE_STRINGS: Array<String?> = arrayOfNulls(93)

    @JvmField
    val ESCAPE_MARKERS: ByteArray = ByteArray(93)

    init {
        // Control chars are written as unicode escapes, the common ones in their short form.
        for (c in 0 until 0x20) {
            ESCAPE_STRINGS[c] = "\\u" + String.format("%04x", c)
            ESCAPE_MARKERS[c] = 1
        }
        short('"', '"')
        short('\\', '\\')
        short('\t', 't')
        short('\b', 'b')
        short('\n', 'n')
        short('\r', 'r')
        short('\u000c', 'f')
    }

    private fun short(c: Char, marker: Char) {
        ESCAPE_STRINGS[c.code] = "\\" + marker
        ESCAPE_MARKERS[c.code] = marker.code.toByte()
    }
}
