// Stand-in for Firebase In-App Messaging's FiamAnalyticsConnectorListener (firebase-inappmessaging, not on the classpath): forwards analytics events to the emitter.
package app.analytics

import io.reactivex.rxjava3.core.FlowableEmitter

/** Registered for the "fiam" origin; the events it hears go to the emitter once one is set. */
class Listener(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var emitter: FlowableEmitter<String>? = null
}
