/*
 * Builds the transaction details widgets on demand by key: the header text, the header view that
 * toggles its underscores, the list config whose rows use DetailsViewHolder, or the empty-state
 * text.
 */
package app.transactiondetails

import app.lists.ListAdapterConfig
import app.holders.LayoutViewHolderFactory
import app.widget.TextViewWidget
import com.lanviren.taxi.android.R
import com.lanviren.taxi.android.presentation.transactiondetails.TransactionDetailsActivity

class DetailsViewFactory(
    val activity: TransactionDetailsActivity,
    val key: Int
) : Function0<Any> {

    /**
     * Each call constructs a new object, and any unknown key returns the empty-state widget rather
     * than failing.
     */
    override fun invoke(): Any = when (key) {
        PREPEND -> TextViewWidget(activity, R.id.header)
        REFRESH -> TransactionDetailsHeaderView(activity)
        APPEND -> ListAdapterConfig(
            activity,
            R.id.list,
            LayoutViewHolderFactory(
                R.layout.view_holder_transaction_details_item,
                1,
                viewHolderCreator
            )
        )
        else -> TextViewWidget(activity, R.id.view_empty)
    }

    companion object {
        private const val PREPEND = 0
        private const val REFRESH = 1
        private const val APPEND = 2
    }
}
