package app.passenger.ui

import android.view.View
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import com.lanviren.taxi.passenger.R
import sectionlist.ChangeSink
import sinks.ValueSink

/**
 * A row with two texts, a primary title above a secondary one.
 */
class DualItemViewHolder(view: View) : RecyclerViewHolder(view), ValueSink, ChangeSink {
    @JvmField
    val firstView = TextViewWidget(view, R.id.itemTitle, 0)

    @JvmField
    val secondView = TextViewWidget(view, R.id.itemSubtitle, 0)
}
