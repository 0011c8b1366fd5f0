// Stand-in for CameraX's HandlerScheduledFuture (camera-core internals, CameraX not served): a callable run on a handler at a set time, its result handed to the completer it keeps.
package F

import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference

class e_2(
    @JvmField val handler: Handler,
    @JvmField val runAtMillis: Long,
    @JvmField val callable: Callable<*>,
) : Runnable {
    /** The completer of this future's result, until the result is set or the future cancelled. */
    @JvmField
    val a = AtomicReference<CallbackToFutureAdapter.Completer<Any?>?>(null)

    override fun run() {
        val completer = a.getAndSet(null) ?: return
        try {
            completer.set(callable.call())
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
