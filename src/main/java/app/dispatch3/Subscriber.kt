package app.dispatch3

import app.analytics.Listener

/** Subscribes to analytics events through the connector; handle is the registration. */
class Subscriber(@JvmField val connector: Connector) {
    @JvmField
    var handle: Any? = null

    /** Registers listeners by origin. */
    interface Connector {
        fun register(origin: String, listener: Listener): Any?
    }
}
