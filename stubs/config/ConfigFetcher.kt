// Stand-in for Firebase Remote Config's ConfigRealtimeHttpClient (firebase-config, not served): the realtime-update stream client. MultiTaskRunnable kind 12 opens its stream once the installation id and token are known, or retries once the backoff window ends.
package config

import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ConfigFetcher(
    /** Where the realtime stream is opened. */
    @JvmField val streamUrl: URL,
    /** The installation id and token (a source.TaskSource). */
    @JvmField val taskSource: Any,
    @JvmField val executor: ScheduledExecutorService,
) {
    @JvmField
    val metadata = BackoffStore()

    /** Those waiting for config updates; the stream is opened only while there are some. */
    @JvmField
    val listeners: MutableSet<Any> = LinkedHashSet()

    @Volatile
    @JvmField
    var running: Boolean = false

    @Volatile
    @JvmField
    var disabled: Boolean = false

    @Volatile
    @JvmField
    var inBackground: Boolean = false

    /** A stream may be opened: someone listens, none runs yet, and realtime is on in the foreground. */
    fun canFetch(): Boolean = listeners.isNotEmpty() && !running && !disabled && !inBackground

    /** The check that opens the stream (MultiTaskRunnable kind 12 hands itself in when it runs). */
    @JvmField
    var retryTask: Runnable? = null

    /** Runs the check again once the backoff window has ended. */
    fun retryLater() {
        val task = retryTask ?: return
        val delay = maxOf(0L, metadata.backoff().backoffEnd.time - System.currentTimeMillis())
        executor.schedule(task, delay, TimeUnit.MILLISECONDS)
    }

    /** Opens the stream with the installation's id and auth token. */
    fun openStream(installationId: String, token: String): HttpURLConnection {
        val connection = streamUrl.openConnection() as HttpURLConnection
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", token)
        connection.setRequestProperty("X-Goog-Api-Client", installationId)
        connection.requestMethod = "POST"
        running = true
        return connection
    }

    /** The stream ended: a failed one pushes the backoff window out. */
    fun streamClosed(connection: HttpURLConnection?, succeeded: Boolean) {
        connection?.disconnect()
        running = false
        if (succeeded) metadata.reset() else metadata.failed()
    }
}

/** When the next stream may be opened, growing with each failed stream. */
class BackoffStore {
    class Backoff(@JvmField val failedStreams: Int, @JvmField val backoffEnd: Date)

    @Volatile
    private var current = Backoff(0, Date(0L))

    fun backoff(): Backoff = current

    fun failed() {
        val failures = current.failedStreams + 1
        val delayMinutes = 1L shl minOf(failures, 8)
        current = Backoff(failures, Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(delayMinutes)))
    }

    fun reset() {
        current = Backoff(0, Date(0L))
    }
}
