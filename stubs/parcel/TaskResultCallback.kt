// Stand-in for play-services-base's PendingResult status listener that completes a task (PendingResultUtil.toTask, as the old Places SDK uses it; not served).
package parcel

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import requests.PlaceByIdCall

/** Completes [source] from [call]: the converted result on success, an ApiException otherwise. */
class TaskResultCallback(
    @JvmField val call: PlaceByIdCall,
    @JvmField val source: TaskCompletionSource<Any>,
    @JvmField val converter: ResultConverter
) {
    fun onComplete(status: Status) {
        if (status.isSuccess) {
            source.setResult(converter.convert(call.result))
        } else {
            source.setException(ApiException(status))
        }
    }
}
