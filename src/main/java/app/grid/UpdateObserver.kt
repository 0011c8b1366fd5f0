package app.grid

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter data observer. Built with a listener it calls the listener on every change; built with a
 * [RecyclerView] it queues each change as a pending update of that view.
 */
class UpdateObserver {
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
    fun onChanged() {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                recyclerView.i(null)
                // A full data change marks the structure changed and requests layout unless
                // updates are already pending.
                recyclerView.U0.f = true
                recyclerView.X(true)
                if (!recyclerView.d.j()) {
                    recyclerView.requestLayout()
                }
            }
        }
    }

    // Update op codes: 1 insert, 2 remove, 4 change, 8 move.
    fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                recyclerView.i(null)
                val adapterHelper = recyclerView.d
                // Empty ranges are ignored, so no update is queued and no layout is scheduled.
                if (itemCount >= 1) {
                    val pendingUpdates = adapterHelper.c as ArrayList<Any?>
                    // The flag bits in a record which kinds of update are pending, so mixed
                    // changes can be told apart.
                    pendingUpdates.add(adapterHelper.l(payload, 4, positionStart, itemCount))
                    adapterHelper.a = adapterHelper.a or 4
                    // Only the first pending update schedules work; later ones join the same pass.
                    if (pendingUpdates.size == 1) {
                        scheduleUpdate()
                    }
                }
            }
        }
    }

    fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                recyclerView.i(null)
                val adapterHelper = recyclerView.d
                if (itemCount >= 1) {
                    val pendingUpdates = adapterHelper.c as ArrayList<Any?>
                    pendingUpdates.add(adapterHelper.l(null, 1, positionStart, itemCount))
                    adapterHelper.a = adapterHelper.a or 1
                    if (pendingUpdates.size == 1) {
                        scheduleUpdate()
                    }
                }
            }
        }
    }

    fun onItemRangeMoved(fromPosition: Int, toPosition: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                recyclerView.i(null)
                val adapterHelper = recyclerView.d
                // A move to the same position is ignored; the update carries the target position
                // in place of an item count.
                if (fromPosition != toPosition) {
                    val pendingUpdates = adapterHelper.c as ArrayList<Any?>
                    pendingUpdates.add(adapterHelper.l(null, 8, fromPosition, toPosition))
                    adapterHelper.a = adapterHelper.a or 8
                    if (pendingUpdates.size == 1) {
                        scheduleUpdate()
                    }
                }
            }
        }
    }

    fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        when (tag) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val recyclerView = target as RecyclerView
                recyclerView.i(null)
                val adapterHelper = recyclerView.d
                if (itemCount >= 1) {
                    val pendingUpdates = adapterHelper.c as ArrayList<Any?>
                    pendingUpdates.add(adapterHelper.l(null, 2, positionStart, itemCount))
                    adapterHelper.a = adapterHelper.a or 2
                    if (pendingUpdates.size == 1) {
                        scheduleUpdate()
                    }
                }
            }
        }
    }

    /** Applies the pending updates on the next animation frame, or through a new layout pass. */
    fun scheduleUpdate() {
        val postOnAnimation = RecyclerView.m1
        val recyclerView = target as RecyclerView
        // Posting on the animation frame is used only when the view allows it and both view flags
        // hold; otherwise a layout pass applies the updates.
        if (postOnAnimation && recyclerView.j0 && recyclerView.i0) {
            recyclerView.postOnAnimation(recyclerView.t)
        } else {
            recyclerView.q0 = true
            recyclerView.requestLayout()
        }
    }

    constructor(recyclerView: RecyclerView) {
        tag = 1
        target = recyclerView
    }
}
