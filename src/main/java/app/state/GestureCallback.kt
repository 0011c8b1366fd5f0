package app.state

import app.ui.screen.AppState
import app.util4.KeyValueEntry
import sectionlist.CounterEvent
import java.util.function.BiConsumer

/**
 * Receives a gesture on a row of a list screen; kind 0 a swipe (position, direction), kind 1 a
 * drag (from position, to position).
 */
class GestureCallback(val state: AppState, val kind: Int) : BiConsumer<Any, Any> {
    override fun accept(first: Any, second: Any) {
        when (kind) {
            // The swiped row's position (the list controller's CounterEvent) and the side it went
            // to go to the screen's swipe events.
            0 -> state.swipeSubject.onNext(KeyValueEntry(first, second))
            // The dragged item moves in the shown items, which the list's adapter reads.
            else -> {
                val items = ArrayList<Any?>(state.items)
                items.add(second as Int, items.removeAt(first as Int))
                state.items = items
                // The move goes to the screen's drag events as a pair of row positions.
                state.moves.onNext(KeyValueEntry(CounterEvent(0, first), CounterEvent(0, second)))
            }
        }
    }
}
