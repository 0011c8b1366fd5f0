/*
 * A plain RecyclerView row holder with an icon, a title and a subtitle under the item* ids.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.WalletListener
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R

class ThreeViewTitleHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    WalletListener {

    val iconView = ImageDataWidget(itemView, R.id.itemIcon)

    val titleView = TextViewWidget(itemView, R.id.itemTitle)

    /**
     * Unlike ThreeViewHolder, the subtitle here is a plain TextViewWidget with no rounded
     * background.
     */
    val detailView = TextViewWidget(itemView, R.id.itemSubtitle)

}
