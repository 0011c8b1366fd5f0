package app.badge

import android.view.View
import app.passenger.ui.LazyViewHolder3
import app.passenger.ui.TextButtonStyleHolder

/**
 * Lazily builds a widget of a row's badge area, chosen by kind. Kind 2 is the styled text button of
 * a LazyViewHolder3 row, whose icon is tinted with the text.
 */
class BadgeViewFactory(
    val kind: Int,
    val itemView: View,
    val holder: Any
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        2 -> TextButtonStyleHolder(itemView, holder as LazyViewHolder3)
        else -> throw IllegalArgumentException("Unknown badge view kind $kind")
    }
}
