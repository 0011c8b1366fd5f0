// Stand-in for Crashlytics' deferred-component proxy (firebase-crashlytics internals, not served).
package deferred

import com.google.firebase.inject.Deferred

/** Holds a deferred component and, once it arrives, the component itself. */
class DeferredHolder {
    @JvmField
    var deferred: Deferred<Any?>? = null

    @JvmField
    @Volatile
    var component: Any? = null
}
