package app.callbacks

import androidx.recyclerview.widget.ListUpdateCallback
import app.state.ItemStateListener
import app.state.ItemStore
import sectionlist.SectionListRange

/**
 * Turns the changes of one section's rows into ranges of the whole sectioned list and hands them
 * to [listener] (checked: inserted rows, enabled: removed rows, expanded: changed rows, as the list
 * screens' listener reads them). Rows are counted after the section's header row.
 */
class SectionUpdateCallback(
    val store: ItemStore,
    val listener: ItemStateListener,
    val section: Int,
) : ListUpdateCallback {

    private fun ranges(position: Int, count: Int): List<SectionListRange> {
        // The section starts after the rows of the sections before it; its header takes one row.
        val offset = ItemStore.offsetOf(store, section) + 1
        return listOf(SectionListRange(section, position, offset + position, count))
    }

    override fun onInserted(position: Int, count: Int) {
        listener.setChecked(true, ranges(position, count))
    }

    override fun onRemoved(position: Int, count: Int) {
        listener.setEnabled(true, ranges(position, count))
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        listener.setEnabled(true, ranges(fromPosition, 1))
        listener.setChecked(true, ranges(toPosition, 1))
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        listener.setExpanded(true, ranges(position, count))
    }
}
