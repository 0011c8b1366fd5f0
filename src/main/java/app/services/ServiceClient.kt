package app.services

import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The connected client of a Play services API.
 */
interface ServiceClient {
    /**
     * Drops the listener registered under key and completes source with true once it is gone.
     * removeAll also drops the other registrations of the same listener.
     */
    fun removeListener(key: ListenerHolder.ListenerKey<*>, removeAll: Boolean, source: TaskCompletionSource<Boolean>)
}
