// Stand-in for play-services-location's internal client (a GoogleApi; obfuscated in the library): releases a registered listener.
package registration

import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.tasks.Task

/** The client [api] a listener was registered with. */
class ListenerClient(@JvmField val api: GoogleApi<*>) {
    /** Unregisters [holder]'s listener under the method key [methodKey]; nothing when it has no key left. */
    fun release(holder: ListenerHolder<*>, methodKey: Int): Task<Boolean>? {
        val key = holder.listenerKey ?: return null
        return api.doUnregisterEventListener(key, methodKey)
    }
}
