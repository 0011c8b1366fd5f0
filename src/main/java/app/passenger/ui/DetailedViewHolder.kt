/*
 * Binds an item row's check box, title, subtitle, icon, amount, chip, notes, status and footer
 * views, and marks the row view selected at construction.
 */
package app.passenger.ui

import android.view.ViewGroup
import app.widget.ImageDataWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ToolbarLeftButton
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

class DetailedViewHolder(view:ViewGroup):ViewField(view) {
    val checkBox = RoundedLabelHolder(
            view, R.id.itemCheckBox,5)

    /**
     * Because this block sits between the fields, the check box holder is built before the row is
     * marked selected, and every other widget is built after.
     */
    init {
        view.isSelected = true
    }

    val titleView = TextViewWidget(view,R.id.itemTitle, 0)
    val subtitleView = TextViewWidget(view,R.id.itemSubtitle, 0)
    val iconView = ImageDataWidget(view,R.id.itemIcon, 0)
    val amountView = TextViewWidget(view,R.id.itemAmount, 0)
    val chipView = TextValueView(view,R.id.itemChip, 0)
    val notesView = ToolbarLeftButton(view,R.id.itemNotes)
    val statusView = TextViewWidget(view,R.id.itemState, 0)
    val footerView = TextViewWidget(view,R.id.itemFooter, 0)
}
