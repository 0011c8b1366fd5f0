package app.session

import kotlinx.coroutines.sync.Mutex

/**
 * The passenger session's in-memory state: its id, a cache, and the session and persistent entries
 * (each a map of values under a key). Each part has its own mutex, which the jobs of this package
 * hold while they read or change it.
 */
object SessionStore {
    val sessionMutex = Mutex()
    val cacheMutex = Mutex()
    val entriesMutex = Mutex()
    val persistentEntriesMutex = Mutex()

    @Volatile
    var sessionId: String? = null

    val cache: MutableMap<String, Any?> = LinkedHashMap()
    val entries: MutableMap<String, MutableMap<String, Any?>> = LinkedHashMap()
    val persistentEntries: MutableMap<String, MutableMap<String, Any?>> = LinkedHashMap()
}
