package actions

import android.view.View
import presenters.ListPresenter

/**
 * Click on one row's action: hands the action [kind] and the row's [item] to the presenter.
 */
class EntryClickAction(
    @JvmField val kind: Int,
    @JvmField val presenter: ListPresenter,
    @JvmField val item: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        presenter.onAction(kind, item)
    }
}
