/*
 * Row holder whose only widget is the title text view found in the row.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder
import app.feed.ListSection
import app.widget.TextViewWidget

class SingleItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), ListSection {
    val textView = TextViewWidget(itemView, R.id.title, 0)
}
