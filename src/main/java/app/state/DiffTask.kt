package app.state

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import diff.DriverStatus
import java.util.function.Consumer

/**
 * A finished diff of two lists, as [ListDiffBase.compute] returns it.
 */
class DiffTask(val result: DiffUtil.DiffResult, val oldSize: Int, val newSize: Int) {

    /** Hands the diff result to [consumer]. */
    fun whenDone(consumer: Consumer<DiffUtil.DiffResult>) {
        consumer.accept(result)
    }

    /**
     * Dispatches the changes to [listener]; inserted and changed rows also name their index in
     * the new list. The updates come from the end of the list backwards, so from the given
     * position on the list already matches the new one: its index there is the new size less the
     * rows that follow.
     */
    fun whenDone(listener: DriverStatus) {
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            var size = oldSize

            override fun onInserted(position: Int, count: Int) {
                size += count
                listener.onInserted(position, count, newSize - (size - position))
            }

            override fun onRemoved(position: Int, count: Int) {
                size -= count
                listener.onRemoved(position, count)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                // calculateDiff runs without move detection, so no move is reported.
                throw IllegalStateException("No moves are detected")
            }

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                listener.onChanged(position, count, newSize - (size - position))
            }
        })
    }
}
