package actions

import android.view.View
import presenters.ListPresenter

/**
 * Click on an action of the list itself (a row with no item): hands the action [kind] to the
 * presenter.
 */
class ListClickAction(
    @JvmField val presenter: ListPresenter,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.onAction(kind, null)
    }
}
