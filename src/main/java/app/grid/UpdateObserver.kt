package app.grid

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter data observer. Built with a listener it calls the listener on every change; built with a
 * [RecyclerView] it queues each change as a pending update of that view.
 */
class UpdateObserver : RecyclerView.AdapterDataObserver {
    /** 0 for the listener, 1 for the recycler view. */
    val tag: Int

    /** The listener or the recycler view. */
    val target: Any

    constructor(listener: () -> Unit) {
        tag = 0
        target = listener
    }

    /**
     * With a listener, every kind of change just calls it; the positions are ignored.
     */
    override fun onChanged() {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                // A full data change lays the whole view out again.
                recyclerView.requestLayout()
            }
        }
    }

    // Update op codes: 1 insert, 2 remove, 4 change, 8 move.
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                // Empty ranges are ignored, so no update is queued and no layout is scheduled.
                if (itemCount >= 1) {
                    scheduleUpdate()
                }
            }
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                if (itemCount >= 1) {
                    scheduleUpdate()
                }
            }
        }
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                // A move to the same position is ignored; the update carries the target position
                // in place of an item count.
                if (fromPosition != toPosition) {
                    scheduleUpdate()
                }
            }
        }
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                if (itemCount >= 1) {
                    scheduleUpdate()
                }
            }
        }
    }

    /** Applies the pending updates on the next animation frame, or through a new layout pass. */
    fun scheduleUpdate() {
        val recyclerView = target as RecyclerView
        // A layout pass applies the changes.
        recyclerView.requestLayout()
    }

    constructor(recyclerView: RecyclerView) {
        tag = 1
        target = recyclerView
    }
}
