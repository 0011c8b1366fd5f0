/*
 * Starts clearing the cache and the entries as two concurrent tasks in the given scope, and
 * suspends until both finish.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

suspend fun clearAllJob(scope: CoroutineScope) {
	val cacheJob: Job = scope.async { clearCacheJob() }
	val entriesJob = scope.async { clearEntriesJob() }
	cacheJob.join()
	entriesJob.await()
}
