/*
 * View holder whose whole item view is one text view, exposed as the title widget.
 */
package app.presentation3

import android.view.View
import android.widget.TextView
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import ui.rows.RowModel

class ConnectionImpl(itemView: TextView) : RecyclerViewHolder(itemView), RowModel {
    val titleView: TextViewWidget = TextViewWidget(itemView)

}
