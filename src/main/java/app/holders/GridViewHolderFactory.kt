/*
 * Layout-inflating holder factory that also stores a span count; its base count is 0.
 */
package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

public class GridViewHolderFactory(layoutRes: Int, val spanCount: Int, viewHolderCreator: (View) -> RecyclerView.ViewHolder) :
    LayoutViewHolderFactory(layoutRes, 0, viewHolderCreator)
