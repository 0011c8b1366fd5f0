package app.session

suspend fun mergeCacheJob(): Map<String, Map<String, Any?>> {
	// Lock order is entries, then persistent entries; other code taking both must keep this order
	// to avoid deadlock.
	SessionStore.entriesMutex.lock()
	try {
		SessionStore.persistentEntriesMutex.lock()
		try {
			var copy: MutableMap<String, Map<String, Any?>> = mutableMapOf()
			// Inner maps are copied too, so the result is not changed by later writes to the
			// store.
			for ((key0, value0) in SessionStore.entries.toMap()) {
				copy.put(key0, value0.toMap())
			}
			var copy2: MutableMap<String, Map<String, Any?>> = mutableMapOf()
			for ((key0, value0) in SessionStore.persistentEntries.toMap()) {
				copy2.put(key0, value0.toMap())
			}
			// Persistent entries replace session entries with the same key
			return copy + copy2
		} finally {
			SessionStore.persistentEntriesMutex.unlock(null)
		}
	} finally {
		SessionStore.entriesMutex.unlock(null)
	}
}
