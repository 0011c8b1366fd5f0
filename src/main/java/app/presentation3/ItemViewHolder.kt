/*
 * Binds a list row's two widgets, each created once per view in init. The row's background comes
 * from CommonUtils.createSelectorBackground.
 */
package app.presentation3

import com.lanviren.taxi.passenger.R
import app.binding.ViewBinder
import app.recycler.RecyclerViewHolder
import app.util2.CommonUtils
import app.widget.ImageDataWidget
import app.widget.TextViewWidget
import android.view.View

class ItemViewHolder(itemView: View) : RecyclerViewHolder(itemView), ViewBinder {

    val titleRow: ImageDataWidget
    val subtitleRow: TextViewWidget

    init {
        val context = itemView.getContext()
        itemView.setBackground(CommonUtils.createSelectorBackground(context))
        titleRow = ImageDataWidget(itemView, R.id.text_1)
        subtitleRow = TextViewWidget(itemView, R.id.text_2)
    }
}
