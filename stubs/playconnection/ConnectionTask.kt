// Stand-in for Play Core's service-connection tasks (com.google.android.play:core-common internals, obfuscated in the served release).
package playconnection

import com.google.android.gms.common.api.PlayServiceException
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * One step of a service call. Kind 0 connects and then runs the request in [third]; kind 2 is the
 * request itself, which without a bound Play Store service fails its task with error -1.
 */
class ConnectionTask(
    @JvmField val first: Any?,
    @JvmField val source: TaskCompletionSource<Any?>,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (third as Runnable).run()
            else -> source.trySetException(PlayServiceException(-1, kind))
        }
    }
}
