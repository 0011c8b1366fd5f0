// Stand-in for Crashlytics' deferred-component callback (firebase-crashlytics internals, not served).
package common

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import deferred.DeferredHolder

/** Kind 3: stores the component in the holder once the deferred provider becomes available. */
class DeferredCallback(@JvmField val holder: DeferredHolder, @JvmField val kind: Int) : Deferred.DeferredHandler<Any?> {
    override fun handle(provider: Provider<Any?>) {
        holder.component = provider.get()
    }
}
