package app.painter

import android.widget.ImageView
import app.passenger.ui.LazyViewHolder3
import app.widget.ImageDataWidget

/**
 * Builds a row's widget on first use; kind picks which: 8 the icon of a trip screen operation row
 * (LazyViewHolder3), as the row binder (MultiFunction kind 14) shows it.
 */
class PainterFactoryLambda(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        8 -> ImageDataWidget((target as LazyViewHolder3).iconButton.value as ImageView)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
