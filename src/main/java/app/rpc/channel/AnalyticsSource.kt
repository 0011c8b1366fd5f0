package app.rpc.channel

import app.streams.EventEmitter

/** A source of analytics events that an emitter subscribes to. */
interface AnalyticsSource {
    fun subscribe(emitter: EventEmitter)
}
