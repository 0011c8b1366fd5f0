/*
 * Configures a list whose adapter is an OffsetAdapter, with one extra item at position 0. Every
 * insert, update and remove range is shifted one position forward before it reaches the base
 * class, so change notifications match the adapter's shifted positions.
 */
package app.ui.picker

import androidx.recyclerview.widget.RecyclerView.ItemDecoration as E_2
import androidx.recyclerview.widget.RecyclerView.LayoutManager as G_2
import app.recyclerlist.DocumentsAdapterConfig
import android.app.Activity
import app.grid.FlatGroupAdapter
import app.holders.ViewHolderFactory
import sectionlist.SectionListRange

internal class RangeAdjustingAdapter(
    activity: Activity,
    layout: Int,
    viewHolderFactory: ViewHolderFactory,
    callbacks: G_2,
    enabled: Boolean,
    decoration: E_2,
    mode: Int
) : DocumentsAdapterConfig(activity, layout, viewHolderFactory, callbacks, enabled, decoration) {

    override fun insertItems(ranges: List<SectionListRange>, animate: Boolean) {
        super.insertItems(toOneBased(ranges), animate)
    }

    override fun updateItems(ranges: List<SectionListRange>, animate: Boolean) {
        super.updateItems(toOneBased(ranges), animate)
    }

    override fun removeItems(ranges: List<SectionListRange>, animate: Boolean) {
        super.removeItems(toOneBased(ranges), animate)
    }

    /**
     * The base class gets an OffsetAdapter here, which is why the change ranges above must be
     * shifted.
     */
    public override fun createAdapter(androidListHelper: ViewHolderFactory): FlatGroupAdapter {
        return OffsetAdapter(androidListHelper)
    }

    companion object {

        @JvmStatic
        fun toOneBased(list: List<SectionListRange>): ArrayList<SectionListRange> {
            val result = ArrayList<SectionListRange>(list.size)
            for (r in list) {
                result.add(
                    SectionListRange(
                        r.section,
                        r.positionInSection + 1,
                        r.globalPosition + 1,
                        r.length
                    )
                )
            }
            return result
        }
    }
}
