/*
 * A recycler row holder built around a Button. At construction it gives the button a dropdown
 * background and the theme's secondary text color. It then exposes two helpers that are created
 * from the same view only on first read.
 */
package app.passenger.ui

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.compat.CompatLog
import app.dropdown.AdapterItemContainer
import app.recycler.RecyclerViewHolder
import app.ui.colors.ThemeColors

class ButtonAdapterHolder(itemView: Button, recyclerView: RecyclerView) : RecyclerViewHolder(itemView), AdapterItemContainer {
    init {
        itemView.background = CompatLog.createDropdownBackground(itemView.context)
        itemView.setTextColor(ThemeColors.getSecondaryColor(itemView.context))
    }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so both helpers must be read from a single
     * thread.
     */
    val firstButton by lazy(LazyThreadSafetyMode.NONE, ButtonViewsFactory(itemView, 0))
    /**
     * Passing this holder lets the controller reach the row it belongs to, and the init block has
     * already styled the button by then.
     */
    val secondButton by lazy(LazyThreadSafetyMode.NONE, ButtonListControllerFactory(itemView, recyclerView, this))
}
