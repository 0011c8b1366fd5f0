// Stand-in for Firebase In-App Messaging's FiamAnalyticsConnectorListener (firebase-inappmessaging, not on the classpath): forwards analytics events to the emitter.
package app.analytics

import io.reactivex.rxjava3.core.FlowableEmitter

/** Forwards analytics events it hears to the emitter once one is set. */
class Listener(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var emitter: FlowableEmitter<String>? = null

    fun onEvent(name: String) {
        emitter?.onNext(name)
    }
}
