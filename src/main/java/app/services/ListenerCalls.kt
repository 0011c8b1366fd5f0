package app.services

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Calls made to a client on behalf of its API's listener registrations.
 */
class ListenerCalls {

    /**
     * Unregisters the listener under key. Without a connected client the source fails with an
     * ApiException, as the listener can't be reached.
     */
    fun unregister(
        client: ServiceClient?,
        key: ListenerHolder.ListenerKey<*>?,
        removeAll: Boolean,
        source: TaskCompletionSource<Boolean>?
    ) {
        if (source == null) return
        if (key == null) {
            source.trySetResult(false)
            return
        }
        if (client == null) {
            source.trySetException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
            return
        }
        client.removeListener(key, removeAll, source)
    }

    companion object {
        @JvmField
        val instance = ListenerCalls()
    }
}
