/*
 * Empties the shared cache while holding its mutex, which is released even on failure.
 */
package app.session

suspend fun clearCacheJob() {
	SessionStore.cacheMutex.lock()
	try {
		SessionStore.cache.clear()
	} finally {
		SessionStore.cacheMutex.unlock(null)
	}
}
