package app.listbinding

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewHolder

/**
 * Holder of a one-line text row, keeping the list it belongs to alongside the item view (built
 * by ViewHolderCreator's last kind for the Pix details screen's key type list).
 */
class TextListBinding(itemView: TextView, val recyclerView: RecyclerView) : RecyclerViewHolder(itemView)
