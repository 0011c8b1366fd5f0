package app.metrics

/** A counter that is bumped by one on each event. */
interface Counter {
    fun increment()
}
