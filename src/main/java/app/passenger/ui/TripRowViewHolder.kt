/*
 * Route-input result row holder with an image widget and two text labels, all bound by id at
 * creation. The two label ids are the same ones GeoPoint reads.
 */
package app.passenger.ui

import android.view.View
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import app.recycler.RecyclerViewHolder
import routeinput.ResultListener

class TripRowViewHolder(
    itemView: View
) : RecyclerViewHolder(itemView),
    ResultListener {

    val tapePin: ImageDataWidget = ImageDataWidget(
        itemView,
        2131361898,
        0
    )

    val trailingLabel: TextViewWidget = TextViewWidget(
        itemView,
        2131361897,
        0
    )

    val leadingLabel: TextViewWidget = TextViewWidget(
        itemView,
        2131361899,
        0
    )
}
