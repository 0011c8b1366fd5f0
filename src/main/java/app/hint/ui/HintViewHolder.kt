package app.hint.ui

import android.view.View
import app.recycler.RecyclerViewHolder
import app.hint.HintSink
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

/**
 * List row of a hint: the hint's text, and the row's mark, which is hidden when the hint is.
 */
class HintViewHolder(itemView: View) : RecyclerViewHolder(itemView), HintSink {

    @JvmField
    val text = TextViewWidget(itemView, R.id.hint_text)

    @JvmField
    val visibleWidget = ViewField(itemView, R.id.appearance_option_mark)
}
