package streams

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import sessionsource.StateProvider

/**
 * Maps a combined value to the stream that replaces the previous one in switchMap. Kind 1 keeps
 * its owner in [first] and asks the StateProvider in [second] for the states of the value.
 */
class StreamMapper(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function<Any, ObservableSource<Any>> {

    override fun apply(t: Any): ObservableSource<Any> = (second as StateProvider).observe(t)
}
