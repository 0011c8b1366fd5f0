package app.swipe

import androidx.recyclerview.widget.RecyclerView

import app.recyclerlist.BaseListController

/**
 * Runs when a stopped swipe has animated back: the row is bound again, so it shows its item at
 * rest. [kind] names the place that stopped the swipe.
 */
class SwipeStopAction(
    val kind: Int,
    val controller: BaseListController,
    val viewHolder: RecyclerView.ViewHolder,
) : Runnable {
    override fun run() {
        val position = viewHolder.bindingAdapterPosition
        // A row that left the list in the meantime has nothing to redraw.
        if (position != RecyclerView.NO_POSITION) {
            controller.adapter.notifyItemChanged(position)
        }
    }
}
