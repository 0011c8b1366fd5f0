package app.viewholder

import android.view.View
import app.menu.ProfileMenuEntry

class StyledTextItemHolder(itemView: View) : BaseItemHolder(itemView), ProfileMenuEntry {
    /**
     * Kind 0 gives one palette color per MessageStyle value; ERROR takes the hint color.
     */
    val styledText = TextColorStyler(itemView, 2131362731, 0)
}
