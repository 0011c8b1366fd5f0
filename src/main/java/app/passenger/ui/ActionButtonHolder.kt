/*
 * A recycler row holder for a single Button that restyles the button with a dropdown background
 * and the secondary theme colour, and builds two view helpers lazily.
 */
package app.passenger.ui

import android.widget.Button
import app.recycler.RecyclerViewHolder
import app.compat.CompatLog
import app.passenger.ui2.TripEventMarker
import app.ui.colors.ThemeColors

class ActionButtonHolder(
    itemView: Button
) : RecyclerViewHolder(itemView),
    TripEventMarker {

    init {
        itemView.background = CompatLog.createDropdownBackground(itemView.context)
        itemView.setTextColor(ThemeColors.getSecondaryColor(itemView.context))
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this value must only be first read from one
     * thread; the factory runs on the first read of value, not when the holder is built.
     */
    val primaryLazy = lazy(mode = LazyThreadSafetyMode.NONE,
                           ButtonViewsFactory(itemView, 2))

    val secondaryLazy = lazy(mode = LazyThreadSafetyMode.NONE,
                             ButtonViewsFactory(itemView, 1))
}
