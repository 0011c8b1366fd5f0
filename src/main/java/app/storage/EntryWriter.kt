package app.storage

/** Stores a session's key/value entries: the internal set apart from the custom keys. */
interface EntryWriter {
    fun write(sessionId: String, entries: Map<String, String>, internal: Boolean)
}
