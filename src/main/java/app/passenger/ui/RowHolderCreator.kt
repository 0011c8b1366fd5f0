/*
 * A stateless function object that wraps a row view in a LabelViewHolder.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RowHolderCreator : (View) -> RecyclerView.ViewHolder {

    override fun invoke(p1: View) = LabelViewHolder(p1)

    companion object {

        // One shared instance, used by the main screen's items list.
        val creator = RowHolderCreator()
    }

}
