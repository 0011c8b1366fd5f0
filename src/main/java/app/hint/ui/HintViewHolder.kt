package app.hint.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.hint.HintSink
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/**
 * List row of a hint: the hint's text, and the row itself, which is hidden when the hint is.
 */
class HintViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HintSink {

    @JvmField
    val text = TextViewWidget(itemView, R.id.hint_text)

    @JvmField
    val visibleWidget = ViewField(itemView)
}
