package app.state

import androidx.recyclerview.widget.DiffUtil

/**
 * The base of the list screens' diff callbacks: it holds the old and the new list, so a subclass
 * only says which items are the same and which kept their content. [compute] runs the diff.
 */
abstract class ListDiffBase(val oldList: List<*>, val newList: List<*>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    companion object {
        /**
         * Diffs the callback's lists on the calling thread; the task hands the result on in
         * whenDone. Moves are not detected: a moved item shows as removed and inserted.
         */
        @JvmStatic
        fun compute(callback: DiffUtil.Callback): DiffTask =
            DiffTask(DiffUtil.calculateDiff(callback, false), callback.oldListSize, callback.newListSize)
    }
}
