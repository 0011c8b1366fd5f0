/*
 * A recycler row holder with an icon, a title and a subtitle.
 */
package app.passenger.ui

import android.view.View
import app.recycler.RecyclerViewHolder
import app.deck.ItemMarker
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class ThreeViewHolder(itemView: View) : RecyclerViewHolder(itemView),
                                                   ItemMarker {

    val iconView = ImageDataWidget(itemView, R.id.icon)

    val titleView = TextViewWidget(itemView, R.id.title)

    /**
     * Kind 0 gives the subtitle its rounded background once text is first shown, and lets setValue
     * take a String.
     */
    val detailView = RoundedLabelHolder(itemView, R.id.subtitle, 0)

}
