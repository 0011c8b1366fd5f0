// Stand-in for Play In-App Review's service client (com.google.android.play:review; obfuscated and package-private in the served 2.0.1).
package review

import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.tasks.TaskCompletionSource
import common.PlayLogger
import java.util.concurrent.atomic.AtomicInteger

/**
 * The review service client of one package. [connection] is null when the Play Store service
 * cannot be bound (the store app is missing or not the official one).
 */
class ReviewClient(
    @JvmField val packageName: String,
    @JvmField val connection: Connection?
) {
    companion object {
        @JvmField
        val logger: PlayLogger = PlayLogger("ReviewService")
    }

    /** The connection to the review service: its lock, waiting tasks, bind count and handler. */
    class Connection(@JvmField val logger: PlayLogger) {
        @JvmField
        val lock: Any = Any()

        @JvmField
        val pendingSources: MutableSet<TaskCompletionSource<*>> = HashSet()

        @JvmField
        val bindCount: AtomicInteger = AtomicInteger()

        private var handlerThread: HandlerThread? = null

        private var handler: Handler? = null

        /** The handler the connection's work runs on, started on first use. */
        fun handler(): Handler {
            synchronized(lock) {
                if (handler == null) {
                    val thread = HandlerThread("PlayCore-ReviewService")
                    thread.start()
                    handlerThread = thread
                    handler = Handler(thread.looper)
                }
                return handler!!
            }
        }
    }
}
