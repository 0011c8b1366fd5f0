/*
 * A stateless function object that wraps a row view in an IconButtonViewHolder.
 */
package app.passenger.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemHolderCreator2 : (View) -> RecyclerView.ViewHolder {

    override fun invoke(p1: View): RecyclerView.ViewHolder = IconButtonViewHolder(p1)

    companion object {

        // One shared instance, used by the referrals list.
        val creator = ItemHolderCreator2()
    }

}
