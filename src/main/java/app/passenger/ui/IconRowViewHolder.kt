/*
 * Row holder whose selected look is driven by a kind-1 ViewStateController. That controller
 * recolors titleView and leadingIcon and shows or hides trailingIcon.
 */
package app.passenger.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.widget.TextViewWidget
import options.IconRowView
import app.recycler.RecyclerViewHolder

class IconRowViewHolder(itemView: View) : RecyclerViewHolder(itemView),
    IconRowView {

    @JvmField val stateListener = ViewStateController(itemView, this, 1)
    @JvmField val checkView = TextViewWidget(itemView, 2131362803, 0)
    /**
     * Uses the same id as checkView, so both reach one TextView. The controller dereferences these
     * three views with !!, so it fails if any id is missing.
     */
    val titleView = itemView.findViewById<TextView>(2131362803)
    val leadingIcon = itemView.findViewById<ImageView>(2131362802)
    val trailingIcon = itemView.findViewById<ImageView>(2131362804)
}
