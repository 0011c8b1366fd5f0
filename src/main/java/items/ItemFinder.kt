package items

import android.view.View
import android.widget.TextView
import app.recycler.RecyclerViewHolder

/**
 * Finds what a list row's view holds: the holder that wraps the row and the row's text view.
 */
interface ItemFinder {
    fun wrapView(item: View): RecyclerViewHolder

    fun findTextView(item: View): TextView
}
