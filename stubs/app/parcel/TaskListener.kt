// Stand-in for play-services-base's PendingResult status listener that completes a task (PendingResultUtil.toTask, as the old Places SDK's current-place lookup uses it; not served).
package app.parcel

import app.apicall.ApiCall
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

/** Completes [source] from [call]: the converted result on success, an ApiException otherwise. */
class TaskListener(
    @JvmField val call: ApiCall,
    @JvmField val source: TaskCompletionSource<Any>,
    @JvmField val converter: ApiCallback
) {
    fun onComplete(status: Status) {
        if (status.isSuccess) {
            source.setResult(converter.convert(call.result))
        } else {
            source.setException(ApiException(status))
        }
    }
}
