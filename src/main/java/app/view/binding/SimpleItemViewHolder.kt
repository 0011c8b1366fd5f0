/*
 * Row holder whose only widget is the text view with id textView inside the row.
 */
package app.view.binding

import com.lanviren.taxi.passenger.R
import android.view.View
import app.recycler.RecyclerViewHolder
import app.push.PushListener
import app.widget.TextViewWidget

class SimpleItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), PushListener {
    val textView = TextViewWidget(itemView, R.id.textView, 0)
}
