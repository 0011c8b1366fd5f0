/*
 * Empties the shared entries while holding their mutex, which is released even on failure.
 */
package app.session

suspend fun clearEntriesJob() {
	SessionStore.entriesMutex.lock()
	try {
		SessionStore.entries.clear()
	} finally {
		SessionStore.entriesMutex.unlock(null)
	}
}
