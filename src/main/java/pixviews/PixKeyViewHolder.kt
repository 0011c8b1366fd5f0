package pixviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerViewHolder
import sectionlist.ChangeSink

/** A Pix key (document) type row of the Pix details screen's list: the row is the type's label. */
class PixKeyViewHolder(@JvmField val typeText: TextView, @JvmField val recyclerView: RecyclerView) : RecyclerViewHolder(typeText), ChangeSink {
    @JvmField val rootView: View = typeText
}
