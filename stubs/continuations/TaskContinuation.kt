// Stand-in for Remote Config's realtime connection step (firebase-config, not served): once the installation id and token tasks are done it opens the stream, or fails with the first task's error.
package continuations

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import config.ConfigFetcher
import java.net.HttpURLConnection

class TaskContinuation(
    @JvmField val fetcher: ConfigFetcher,
    @JvmField val idTask: Task<String>,
    @JvmField val tokenTask: Task<String>,
    @JvmField val kind: Int,
) : Continuation<List<Task<*>>, Task<HttpURLConnection>> {

    override fun then(task: Task<List<Task<*>>>): Task<HttpURLConnection> {
        if (!idTask.isSuccessful) {
            return Tasks.forException(Exception("Firebase Installations failed to get installation ID.", idTask.exception))
        }
        if (!tokenTask.isSuccessful) {
            return Tasks.forException(Exception("Firebase Installations failed to get installation auth token.", tokenTask.exception))
        }
        return try {
            Tasks.forResult(fetcher.openStream(idTask.result, tokenTask.result))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }
}
