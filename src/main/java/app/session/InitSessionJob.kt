/*
 * While holding the session mutex, waits until the cache and entries are cleared, then assigns a
 * new random session id.
 */
package app.session

import java.util.UUID
import kotlinx.coroutines.coroutineScope

suspend fun initSessionJob() {
	SessionStore.sessionMutex.lock()
	try {
		coroutineScope {
			clearAllJob(this)
		}
		SessionStore.sessionId = UUID.randomUUID().toString()
	} finally {
		SessionStore.sessionMutex.unlock(null)
	}
}
