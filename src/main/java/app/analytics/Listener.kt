package app.analytics

import app.streams.EventEmitter

/** Forwards analytics events it hears to the emitter once one is set. */
class Listener(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var emitter: EventEmitter? = null

    fun onEvent(name: String) {
        emitter?.onNext(name)
    }
}
