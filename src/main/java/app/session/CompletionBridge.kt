/*
 * Adapts a suspend callback to CompletionHandler. Each token is passed with one MainScope made per
 * bridge, so coroutines launched in that scope run on the main thread.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class CompletionBridge(
	onComplete: suspend (CoroutineScope, String?) -> Unit
): CompletionHandler {
	val onComplete: suspend (CoroutineScope, String?) -> Unit = onComplete
	val scope: CoroutineScope = MainScope()

	override suspend fun process(token: String?) {
		onComplete(scope, token)
	}
}
