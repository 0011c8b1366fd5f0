/*
 * Adds one leading item at position 0 ahead of the screen's items: it gets view type -4095, is
 * never bound, and raises the count by one. Positions shift down by one when mapped to data and up
 * by one when mapped back.
 */
package app.ui.picker

import app.recycler.RecyclerViewHolder
import app.grid.FlatGroupAdapter
import app.holders.ViewHolderFactory
import app.ui.screen.AppState
import sectionlist.CounterEvent

internal class OffsetAdapter(androidListHelper: ViewHolderFactory) : FlatGroupAdapter(androidListHelper) {

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) -4095
        else super.getItemViewType(position)
    }

    public override fun onBind(holder: RecyclerViewHolder, position: Int) {
        if (position == 0) return
        return super.onBind(holder, position)
    }

    public override fun getDataCount(): Int {
        return (binding.screen as AppState).items.size + 1
    }

    override fun getItemPosition(position: Int): CounterEvent {
        val ce = super.getItemPosition(position)
        // The section is always 0; a flat position of 3 maps to data position 2.
        return CounterEvent(0, ce.position - 1)
    }

    public override fun getFlatPosition(section: Int, position: Int): Int {
        // Any negative position maps to the leading item.
        if (position < 0) return 0
        return position + 1
    }
}
