package app.selection

import app.cards.ListItem
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Single selection over list items: [select] makes an item the selected one and announces it on
 * [selections]; [pendingState] holds the item a coming selection waits on, [DEFAULT_ITEM] when
 * there is none.
 */
class SelectionController {

    class PendingState {
        @JvmField
        var item: ListItem? = DEFAULT_ITEM
    }

    @JvmField
    val pendingState = PendingState()

    @JvmField
    val selections: PublishSubject<ListItem> = PublishSubject.create()

    var selected: ListItem? = null
        private set

    fun select(item: ListItem) {
        selected = item
        selections.onNext(item)
    }

    companion object {
        /** No item: nothing is pending. */
        @JvmField
        val DEFAULT_ITEM: ListItem? = null
    }
}
