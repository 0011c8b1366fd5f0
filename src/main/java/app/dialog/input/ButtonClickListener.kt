/*
 * Dispatches clicks according to kind, casting owner and payload to the types each kind expects,
 * so a wrong pairing throws ClassCastException. Kind 0 reports a dialog button as the chosen
 * option. Kind 1 plays the duplicate animation on a holder's view and forwards the click to the
 * payload's parent. Kinds 2, 3 and above map a view holder's position to an item and emit it on
 * the presenter's subjects. A position of -1 is skipped.
 */
package app.dialog.input

import com.lanviren.taxi.design.R
import android.view.View
import android.view.animation.AnimationUtils
import app.grid.FlatGroupAdapter
import app.grid.GroupedAdapter
import app.grid.ListHelperAdapter
import app.observers.ButtonModel
import app.passenger.ui.CheckIconHolder
import app.photo.AnimationHelper
import app.ui.screen.AppState
import app.ui.screen.ItemHolder
import app.ui.screen.ItemListPresenter
import app.util4.KeyValueEntry
import app.recycler.RecyclerViewHolder
import sectionlist.Diffable
import app.list.ItemPosition

class ButtonClickListener(
    private val kind: Int,
    private val owner: Any,
    private val payload: Any,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = owner as ActionDialog
                val button = payload as ButtonModel
                dialog.notifySelected(button)
            }
            1 -> {
                val holder = owner as CheckIconHolder
                val view: View = holder.view
                val logger = AnimationHelper.log
                // The click is forwarded only when the parent is itself a View.
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.duplicate))
                val parent = (payload as View).getParent()
                if (parent is View) {
                    parent.performClick()
                }
            }
            2 -> {
                val adapter = owner as FlatGroupAdapter
                val position = (payload as RecyclerViewHolder).position()
                if (position != -1) {
                    val clickHandler = adapter.binding
                    // The adapter turns the flat position into an ItemPosition. Its position field
                    // then indexes the presenter's items, which must be Diffable.
                    val itemPosition = adapter.getItemPosition(position)
                    val presenter = clickHandler.screen as AppState
                    // The click is emitted before the selection, so subscribers see them in that
                    // order.
                    presenter.clickSubject.onNext(itemPosition)
                    val element = presenter.items.get(itemPosition.position) as Diffable
                    presenter.selectionSubject.onNext(element)
                }
            }
            3 -> {
                val adapter = owner as ListHelperAdapter
                val holder = payload as RecyclerViewHolder
                val listAdapter = adapter.listAdapter
                val index = holder.position()
                if (index != -1) {
                    // Treats the list as a single section 0, so the index is used for both the key
                    // and the item lookup.
                    val itemPosition = ItemPosition(0, index)
                    val presenter = listAdapter.value as ItemListPresenter
                    presenter.selectionSubject.onNext(KeyValueEntry(itemPosition, presenter.items.get(index)))
                }
            }
            else -> {
                val adapter = owner as GroupedAdapter
                val position = (payload as RecyclerViewHolder).position()
                if (position != -1) {
                    val clickHandler = adapter.callbacks
                    val itemPosition = adapter.getItemPosition(position)
                    val presenter = clickHandler.delegate as ItemHolder
                    // The position is emitted first, then the header item found at that position.
                    presenter.itemClicks.onNext(itemPosition)
                    val element = presenter.headerItems.itemAt(itemPosition)
                    presenter.elementClicks.onNext(element)
                }
            }
        }
    }
}
