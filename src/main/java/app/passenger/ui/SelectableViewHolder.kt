/*
 * Binds a selection box and a title in a row and marks the row view selected; because of source
 * order, the box holder exists before isSelected is set.
 */
package app.passenger.ui

import android.view.ViewGroup
import app.widget.TextViewWidget
import app.widget.ViewField
import com.lanviren.taxi.passenger.R

class SelectableViewHolder(view:ViewGroup):ViewField(view) {
    val selectionBox = RoundedLabelHolder(
            view, R.id.itemSelectionBox,4)

    init {
        view.isSelected = true
    }

    val titleView = TextViewWidget(view,R.id.itemSelectableTitle, 0)
}
