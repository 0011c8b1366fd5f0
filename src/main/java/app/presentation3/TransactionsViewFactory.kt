/*
 * Lazy factory for the parts of the TransactionsActivity screen, chosen by type. Type 0 gives the
 * text row, 1 a horizontal chip-list adapter on the activity's chips RecyclerView, 2 the
 * RecyclerView found by id, and 3 a text widget. Any other value gives the vertical transactions
 * list. Each invoke builds a new object, though types 1 and 2 work on views the activity already
 * holds.
 */
package app.presentation3

import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lambda.LambdaBase
import ui.decoration.HorizontalDividerDecoration
import app.holders.LayoutViewHolderFactory
import app.recyclerlist.DocumentsAdapterConfig
import app.recyclerlist.FareSummaryView
import app.recyclerlist.LayoutConfig
import app.datastore.ViewHolderCreator
import app.viewholder.ViewHolderFactory
import app.widget.TextViewWidget
import app.holders.TypedHolderFactory as ViewTypeAdapter
import app.recycler.RecyclerViewHolder
import com.lanviren.taxi.android.presentation.TransactionsActivity
import ui.rows.RowType as TransactionViewType

class TransactionsViewFactory(
    val activity: TransactionsActivity,
    val type: Int
) : LambdaBase(0), () -> Any? {
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                return TextRowView(this.activity)
            }
            1 -> {
                val view: RecyclerView = this.activity.chipsRecyclerView.value
                val creator = ViewHolderCreator(this.activity, 26)
                @Suppress("UNCHECKED_CAST")
                val holderFactory = LayoutViewHolderFactory(2131558710, 0, creator as (View) -> RecyclerView.ViewHolder)
                // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the list is not reversed.
                val manager = LinearLayoutManager(this.activity, 0, false)
                val resources: Resources = this.activity.resources
                val config = LayoutConfig(resources, 2131166053, 2131166049)
                // Shown only with transactions: its presenter's setVisible comes here (ViewUpdater 3), as TextRowView's.
                val adapter: DocumentsAdapterConfig = object : DocumentsAdapterConfig(view, holderFactory, manager, false, config) {
                    override fun setEnabled(enabled: Boolean) = setVisible(enabled)
                }
                adapter.useNullPayload = false
                return adapter
            }
            2 -> {
                return this.activity.findViewById<RecyclerView>(2131362884)
            }
            3 -> {
                return TextViewWidget(this.activity, 2131362886)
            }
            else -> {
                // The adapter delegate gets every row type, and the creator forwards each type to
                // the activity's createTransactionViewHolder.
                val array = TransactionViewType.entries.toTypedArray()
                val creator = ViewHolderFactory(2, this.activity, TransactionsActivity::class.java, "createTransactionViewHolder",
                    "createTransactionViewHolder(Lcom/lanviren/mobile/presentation/presenter/transactions/TransactionsView\$ViewType;Lkotlin/jvm/functions/Function1;)Landroidx/recyclerview/widget/RecyclerView\$ViewHolder;", 0, 8)
                @Suppress("UNCHECKED_CAST")
                val adapterDelegate = ViewTypeAdapter(array, creator as (TransactionViewType, (Int) -> View) -> RecyclerViewHolder)
                // Orientation 1 is LinearLayoutManager.VERTICAL.
                val manager = LinearLayoutManager(this.activity, 1, false)
                // The matcher limits dividers to pairs whose current holder is an ItemRowView, so
                // other row types get none.
                val decoration = HorizontalDividerDecoration(this.activity, 2131166049, TransactionViewHolderMatcher.instance)
                return FareSummaryView(this.activity, 2131362885, adapterDelegate, manager, decoration, false)
            }
        }
    }
}
