// Stand-in for Play In-App Review's result receiver (com.google.android.play:review; package-private in the served 2.0.1).
package review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

/** Completes the launch task when the review dialog reports back. */
class ReviewResultReceiver(
    handler: Handler,
    private val source: TaskCompletionSource<Any?>
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
