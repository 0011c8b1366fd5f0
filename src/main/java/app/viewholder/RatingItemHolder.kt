/*
 * Menu row with a rating area added to the shared icon and title.
 */
package app.viewholder

import android.view.View
import android.view.ViewGroup
import app.menu.BadgeMenuEntry

class RatingItemHolder(itemView: View) : BaseItemHolder(itemView), BadgeMenuEntry {
    /**
     * Declared above ratingView so that it is already set when ratingView is built, since that
     * widget's setVisible shows or hides this container.
     */
    val ratingContainerView = itemView.requireViewById<ViewGroup>(2131362729)
    val ratingView = ToggleVisibilityView(itemView, this)
}
