package app.ui.picker

import a1.E_2
import a1.G_2
import app.recyclerlist.DocumentsAdapterConfig
import android.app.Activity
import app.grid.FlatGroupAdapter
import app.holders.ViewHolderFactory
import sectionlist.SectionListRange

/**
 * Shifts every reported range by one position so that it lines up with the extra leading row added
 * by OffsetAdapter.
 */
internal class RangeAdjustingAdapter(
    activity: Activity,
    layout: Int,
    viewHolderFactory: ViewHolderFactory,
    callbacks: G_2,
    enabled: Boolean,
    decoration: E_2,
    mode: Int
) : DocumentsAdapterConfig(activity, layout, viewHolderFactory, callbacks, enabled, decoration, mode) {

    override fun onRangesAdded(ranges: List<SectionListRange>, animate: Boolean) {
        super.onRangesAdded(toOneBased(ranges), animate)
    }

    override fun onRangesChanged(ranges: List<SectionListRange>, animate: Boolean) {
        super.onRangesChanged(toOneBased(ranges), animate)
    }

    override fun onRangesRemoved(ranges: List<SectionListRange>, animate: Boolean) {
        super.onRangesRemoved(toOneBased(ranges), animate)
    }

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
