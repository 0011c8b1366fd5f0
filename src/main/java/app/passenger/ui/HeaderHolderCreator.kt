/*
 * A stateless function object that wraps a row view in a ThreeViewHolder.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderHolderCreator : (View) -> RecyclerView.ViewHolder {

    override fun invoke(p1: View) = ThreeViewHolder(p1)

    companion object {

        // One shared instance, used as the settings list's holder creator.
        val creator = HeaderHolderCreator()
    }

}
