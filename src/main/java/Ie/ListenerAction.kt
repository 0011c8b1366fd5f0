package Ie

import Je.Listener
import java.util.WeakHashMap

/**
 * Kind 0 subscribes listener to state: from then on it is told when state starts, is cancelled
 * or is closed.
 */
class ListenerAction(private val kind: Int, private val state: DataState, private val listener: Listener) : Runnable {
    override fun run() {
        when (kind) {
            0 -> synchronized(listeners) {
                listeners.getOrPut(state) { ArrayList() }.add(listener)
            }
        }
    }

    companion object {
        private val listeners = WeakHashMap<DataState, MutableList<Listener>>()

        /** A copy of the listeners subscribed to state, in the order they came. */
        @JvmStatic
        fun listenersOf(state: DataState): List<Listener> = synchronized(listeners) {
            ArrayList(listeners[state] ?: emptyList())
        }
    }
}
