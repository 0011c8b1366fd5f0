/*
 * Function that wraps each given row view in a new TripItemViewHolder. viewHolderCreator is one
 * shared instance, used by list setups such as the list page.
 */
package app.view.binding

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderConstructor(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : (View) -> RecyclerView.ViewHolder {
    override fun invoke(view: View): RecyclerView.ViewHolder = TripItemViewHolder(view)
    companion object {
        val viewHolderCreator = ViewHolderConstructor(1, TripItemViewHolder::class.java, "<init>", "<init>(Landroid/view/View;)V", 0)
    }
}
