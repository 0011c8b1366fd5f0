package app.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row factory of the profile screen's list (PainterFactoryLambda kind 7): wraps each inflated
 * profile row in a view holder.
 */
class ProfileItemHolderCreator : (View) -> RecyclerView.ViewHolder {

    override fun invoke(p1: View): RecyclerView.ViewHolder = ProfileMenuRowView(p1)

    companion object {

        // One shared stateless instance, as the other row factories keep.
        @JvmField
        val INSTANCE = ProfileItemHolderCreator()
    }
}
