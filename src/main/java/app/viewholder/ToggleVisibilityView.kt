package app.viewholder

import android.view.View
import android.widget.TextView
import app.passenger.ui.IconButtonViewHolder
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget

class ToggleVisibilityView : TextViewWidget {

    // Selects which owner's view follows this widget's visibility
    private val kind: Int
    private val owner: RecyclerViewHolder

    constructor(view: View, owner: RatingItemHolder) : super(view, 2131362730) {
        kind = 0
        this.owner = owner
    }

    constructor(view: View, owner: IconButtonViewHolder) : super(view, 2131362624) {
        kind = 1
        this.owner = owner
    }

    override fun setVisible(visible: Boolean) {
        when (kind) {
            // For rating rows only the container's visibility changes; super.setVisible is not
            // called, so the bound text view itself keeps its visibility.
            0 -> {
                val holder = (owner as RatingItemHolder)
                holder.ratingContainerView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                val holder = (owner as IconButtonViewHolder)
                // For icon-button rows the widget's own view and the owner's title text are shown
                // or hidden together.
                super.setVisible(visible)
                (holder.iconHolder.value as TextView).visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
