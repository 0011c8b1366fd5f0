/*
 * Row holder with two text widgets. Its tapePin id is the one TripRowViewHolder names
 * trailingLabel, and its trailingLabel id is TripRowViewHolder's leadingLabel.
 */
package app.passenger.ui

import android.view.View
import app.widget.TextViewWidget
import app.recycler.RecyclerViewHolder
import sinks.ValueSink

class GeoPoint(
    itemView: View
) : RecyclerViewHolder(itemView),
    ValueSink {

    val tapePin: TextViewWidget = TextViewWidget(
        itemView,
        2131361897,
        0
    )

    val trailingLabel = TextViewWidget(
        itemView,
        2131361899,
        0
    )
}
