/*
 * Returns one snapshot of the session entries and the persistent entries, taken while both mutexes
 * are held. Each inner map is copied with toMap, so later changes to the stores do not show in the
 * result.
 */
package app.session

suspend fun mergeCacheJob(): Map<String, Map<String, Any?>> {
	SessionStore.entriesMutex.lock()
	try {
		// The locks nest with entries first and persistent entries second. Code elsewhere that
		// takes both in the opposite order could deadlock with this.
		SessionStore.persistentEntriesMutex.lock()
		try {
			var copy: MutableMap<String, Map<String, Any?>> = mutableMapOf()
			for ((key, value) in SessionStore.entries.toMap()) {
				copy.put(key, value.toMap())
			}
			var persistentCopy: MutableMap<String, Map<String, Any?>> = mutableMapOf()
			for ((key, value) in SessionStore.persistentEntries.toMap()) {
				persistentCopy.put(key, value.toMap())
			}
			// Persistent entries replace session entries with the same key
			return copy + persistentCopy
		} finally {
			SessionStore.persistentEntriesMutex.unlock(null)
		}
	} finally {
		SessionStore.entriesMutex.unlock(null)
	}
}
