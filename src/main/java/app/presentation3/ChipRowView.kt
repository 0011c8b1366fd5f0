/*
 * View holder for an image-and-text chip that wraps the chip's image and text views in widget
 * helpers and keeps the RecyclerView it sits in.
 */
package app.presentation3

import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewHolder
import app.widget.TextViewWidget
import com.lanviren.taxi.design.customviews.chip.ImageTextChip
import ui.rows.ChipRowState

class ChipRowView(itemView: ImageTextChip, val recyclerView: RecyclerView) :
    RecyclerViewHolder(itemView), ChipRowState {

    val chipImage: ImageTextChipHolder =
        ImageTextChipHolder(itemView, itemView.imageView)
    val chipText: TextViewWidget = TextViewWidget(itemView.textView)

}
