// Stand-in for CameraX's Futures.propagate (androidx.camera.core.impl.utils.futures, camera-core, not served): hands a future's outcome to a completer.
package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

object FuturePropagation {
    /**
     * Completes [completer] with [input]'s result, failure or cancellation; with
     * [propagateCancellation], cancelling the completer's future cancels [input] too.
     */
    @JvmStatic
    fun propagate(propagateCancellation: Boolean, input: ListenableFuture<*>, completer: CallbackToFutureAdapter.Completer<Any?>, executor: Executor) {
        input.addListener({
            try {
                completer.set(input.get())
            } catch (e: CancellationException) {
                completer.setCancelled()
            } catch (e: ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }, executor)
        if (propagateCancellation) {
            completer.addCancellationListener({ input.cancel(true) }, executor)
        }
    }
}
