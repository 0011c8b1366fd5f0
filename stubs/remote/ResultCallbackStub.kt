// Stand-in for a Play services API's internal result callback stub (play-services internals, IStatusCallback's role): the remote side reports the call's status and the task completes with it.
package remote

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource

class ResultCallbackStub(private val source: TaskCompletionSource<Any?>) : Binder(), IInterface {
    override fun asBinder(): IBinder = this

    /** A successful status completes the task with no value; any other fails it. */
    fun onResult(status: Status) {
        if (status.isSuccess) {
            source.setResult(null)
        } else {
            source.setException(ApiException(status))
        }
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == 1) {
            data.enforceInterface(DESCRIPTOR)
            val status = if (data.readInt() != 0) Status.CREATOR.createFromParcel(data) else Status.RESULT_INTERNAL_ERROR
            onResult(status)
            return true
        }
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.common.api.internal.IStatusCallback"
    }
}
