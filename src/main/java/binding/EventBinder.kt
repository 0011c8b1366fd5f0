package binding

import app.ui.screen.EventSource
import app.ui.screen.OutputSubjectProvider
import io.reactivex.rxjava3.core.Observable
import java.util.function.BiFunction
import java.util.Optional
import java.util.function.Function
import presenter.BasePresenter

/**
 * Gathers a screen's view streams into the one stream of view events that its presenter hands
 * out: each bound stream's items become events made by the mapper from the event kind and the
 * item (null for a click); streams added as they are pass their items unchanged.
 */
class EventBinder(
    @JvmField val presenter: BasePresenter,
    @JvmField val mapper: BiFunction<*, *, *>,
) {
    private val makeEvent = mapper as BiFunction<Any?, Any?, Any>
    private val sources = ArrayList<Observable<*>>()

    /** Each click of [source] becomes an [event] with no value. */
    fun bindClick(source: EventSource, event: Enum<*>) {
        sources.add((source.events() as Observable<Any>).map { makeEvent.apply(event, null) })
    }

    /** Each value [source] puts out (an Optional, as MultiTypeHolder takes it) becomes an [event] carrying it. */
    fun bindValue(source: OutputSubjectProvider, event: Enum<*>) {
        sources.add((source.output() as Observable<Optional<Any>>).map { makeEvent.apply(event, it.orElse(null)) })
    }

    /** Each value [source] puts out becomes an [event] carrying the value [function] makes of it. */
    fun bindMappedValue(source: OutputSubjectProvider, event: Enum<*>, function: Function<*, *>) {
        bindStream((source.output() as Observable<Optional<Any>>).map { it.orElse(null) }, event, function)
    }

    /** Each item of [stream] becomes an [event] carrying the value [function] makes of it. */
    fun bindStream(stream: Observable<*>, event: Enum<*>, function: Function<*, *>) {
        val valueOf = function as Function<Any?, Any?>
        sources.add((stream as Observable<Any>).map { makeEvent.apply(event, valueOf.apply(it)) })
    }

    /** [stream]'s items join the events as they are (a dialog's results, for one). */
    fun addSource(stream: Observable<*>) {
        sources.add(stream)
    }

    /** All bound streams merged into one. */
    fun build(): Observable<*> = Observable.merge(sources as List<Observable<Any>>)
}
