// Stand-in for Firebase Sessions' SessionLifecycleClient.sendLifecycleEvents coroutine (firebase-sessions 1.2+, not on the classpath; 1.0.2 has no lifecycle service).
package app.sessions

import android.os.Message
import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the latest foreground (1) and background (2) message of [messages], oldest first. No
 * lifecycle service runs here, so each one is logged as it is handed over.
 */
class SendMessagesTask(
    @Suppress("UNUSED_PARAMETER") client: Any?,
    private val messages: List<Message>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val latest = listOfNotNull(
            messages.filter { it.what == 1 }.maxByOrNull { it.getWhen() },
            messages.filter { it.what == 2 }.maxByOrNull { it.getWhen() }
        ).sortedBy { it.getWhen() }
        for (message in latest) {
            Log.d("SessionLifecycleClient", "Sending lifecycle ${message.what} to service")
        }
    }
}
