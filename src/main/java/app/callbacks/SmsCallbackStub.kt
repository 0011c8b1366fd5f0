package app.callbacks

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Binder callback handed to the SMS retriever service: the service's status reply completes the
 * task, with success or with the status's ApiException.
 */
class SmsCallbackStub(private val source: TaskCompletionSource<Void>) : IStatusCallback.Stub() {

    override fun onResult(status: Status) {
        TaskUtil.setResultOrApiException(status, source)
    }
}
