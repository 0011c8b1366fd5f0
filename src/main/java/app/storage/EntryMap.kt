package app.storage

/**
 * Keys and values that a session keeps for its reports: at most [MAX_ENTRIES] of them, each key
 * and value cut to [maxLength] characters.
 */
class EntryMap(private val maxLength: Int) {
    private val entries = HashMap<String, String>()

    /**
     * Stores the value under the key; false when nothing changed (the same value is already there,
     * or the map is full and the key is new).
     */
    @Synchronized
    fun put(key: String, value: String?): Boolean {
        val cleanKey = sanitize(key) ?: throw IllegalArgumentException("Custom attribute key must not be null.")
        // A null value is kept as empty text.
        val cleanValue = sanitize(value) ?: ""
        if (entries.size >= MAX_ENTRIES && !entries.containsKey(cleanKey)) {
            return false
        }
        if (entries.containsKey(cleanKey) && entries[cleanKey] == cleanValue) {
            return false
        }
        entries[cleanKey] = cleanValue
        return true
    }

    /** A copy of the entries, safe to hand to a writer on another thread. */
    @Synchronized
    fun toMap(): Map<String, String> = HashMap(entries)

    private fun sanitize(text: String?): String? {
        if (text == null) return null
        val trimmed = text.trim()
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }

    companion object {
        const val MAX_ENTRIES = 64
    }
}
