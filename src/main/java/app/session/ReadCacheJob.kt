/*
 * Returns a copy of the cache taken under its mutex, so callers can read it without holding the
 * lock.
 */
package app.session

suspend fun readCacheJob(): Map<String, Any?> {
	SessionStore.cacheMutex.lock()
	try {
		return SessionStore.cache.toMap()
	} finally {
		SessionStore.cacheMutex.unlock(null)
	}
}
