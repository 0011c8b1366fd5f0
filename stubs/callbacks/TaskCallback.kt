// Stand-in for Remote Config's realtime stream step (firebase-config, not served): once the connection task is done it reads the stream's response, closes it and schedules the next attempt.
package callbacks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import config.ConfigFetcher
import java.net.HttpURLConnection

class TaskCallback(
    @JvmField val kind: Int,
    @JvmField val fetcher: ConfigFetcher,
    @JvmField val connectionTask: Task<*>,
) : Continuation<List<Task<*>>, Unit> {

    override fun then(task: Task<List<Task<*>>>) {
        val connection = if (connectionTask.isSuccessful) connectionTask.result as HttpURLConnection? else null
        var succeeded = false
        try {
            if (connection != null) {
                succeeded = connection.responseCode == HttpURLConnection.HTTP_OK
                if (succeeded) connection.inputStream.use { it.readBytes() }
            }
        } catch (e: Exception) {
            succeeded = false
        } finally {
            fetcher.streamClosed(connection, succeeded)
        }
        fetcher.retryLater()
    }
}
