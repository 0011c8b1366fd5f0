package app.spans

import android.content.Context
import android.content.res.Configuration
import app.media.DataSource
import app.tuple.Triple
import app.util4.CollectionUtils

/**
 * A helper of the given kind; ThemeColors holds one (kind 2) to tell night mode from the
 * context it is given. Kind 12 is the url manager's default url merge strategy. Kind 9 holds the
 * route input's hint rows (a TripRowViewHolder over each row view).
 */
class SpanTarget(val kind: Int) : DataSource, items.ItemFinder {

    override fun wrapView(item: android.view.View): app.recycler.RecyclerViewHolder = app.passenger.ui.TripRowViewHolder(item)

    override fun findTextView(item: android.view.View): android.widget.TextView = item.findViewById(com.lanviren.taxi.passenger.R.id.id_006b)

    /** True when the context's configuration has the night bit of uiMode set. */
    fun isNightMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /** Pending records count as remote, fallback records as local, available records as built-in. */
    override fun splitRecords(list: List<Any?>, list2: List<Any?>, list3: List<Any?>): Triple =
        Triple(list, list2, list3)

    /** The resolved remote, local and built-in urls in that order, then the seed urls. */
    override fun mergeLists(list: List<Any?>, list2: List<Any?>, list3: List<Any?>, list4: List<Any?>): ArrayList<Any?> =
        CollectionUtils.mergeLists(list2, list3, list4, list) as ArrayList<Any?>

    /** ThemeProvider's measurement-flag role of DataSource; a merge strategy reads no flag. */
    override fun getFlag(): Any? = throw UnsupportedOperationException("SpanTarget($kind) reads no flag")
}
