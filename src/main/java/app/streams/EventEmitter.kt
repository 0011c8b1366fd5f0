package app.streams

/** Emits the names of analytics events to a stream. */
fun interface EventEmitter {
    fun onNext(event: String)
}
