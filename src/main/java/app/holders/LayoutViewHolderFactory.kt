/*
 * Builds RecyclerView holders by inflating one layout resource and passing the view to a creator
 * function. Both factory methods follow the same path, and the view type is ignored, so every
 * holder comes from the same layout.
 */
package app.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewHolder

public open class LayoutViewHolderFactory
    constructor(val layoutRes: Int, count: Int, val viewHolderCreator: (View) -> RecyclerView.ViewHolder) :
    ViewHolderFactory, SimpleHolderFactory {
    public override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        // attachToRoot is false, so the parent's layout params apply and RecyclerView attaches the
        // view itself. The cast throws ClassCastException if the creator returns a holder that is
        // not a RecyclerViewHolder.
        return viewHolderCreator(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) as RecyclerViewHolder
    }

    public override fun createSimpleHolder(parent: ViewGroup): RecyclerViewHolder {
        return viewHolderCreator(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) as RecyclerViewHolder
    }

}
