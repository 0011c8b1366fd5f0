package app.core2

import androidx.recyclerview.widget.DiffUtil
import app.callbacks.SectionUpdateCallback
import app.state.ItemSnapshot
import java.util.function.Consumer

/**
 * Applies the finished diff of one section: the section's snapshot in the store gets the new rows,
 * then the row changes go to [updateCallback], so the list moves only what changed.
 */
class SectionResultHandler(
    val snapshot: ItemSnapshot,
    val newItems: List<*>,
    val updateCallback: SectionUpdateCallback,
) : Consumer<DiffUtil.DiffResult> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: DiffUtil.DiffResult) {
        val sections = updateCallback.store.sections as ArrayList<Any?>
        sections[updateCallback.section] = ItemSnapshot(snapshot.item, newItems)
        result.dispatchUpdatesTo(updateCallback)
    }
}
