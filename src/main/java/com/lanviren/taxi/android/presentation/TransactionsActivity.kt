package com.lanviren.taxi.android.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.presentation3.ConnectionImpl
import app.presentation3.ItemRowView
import app.presentation3.TransactionsViewFactory as TransactionFactory
import app.recycler.RecyclerViewHolder
import com.lanviren.taxi.android.R
import ui.rows.RowType
import ui.rows.SectionRow
import ui.IntentLauncher

class TransactionsActivity : BaseActivity(), SectionRow {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentLauncher.setContentView(this, 2131558709)
        // Runs after setContentView so the view that gets top inset padding is already inflated.
        IntentLauncher.applyTopInsetPadding(this, 2131362882)
    }

    /**
     * Each view is created on first access without locking; the Int picks the branch in
     * TransactionFactory. The presenters read them as held (CipherFormatter kinds 16 to 19).
     */
    @JvmField val titleView = lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 3))
    @JvmField val documentsConfig = lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 1))
    @JvmField val fareSummary = lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 4))
    @JvmField val historyList = lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 0))
    /** The list of filter chips (factory kind 2), which the chips adapter (kind 1) is set on. */
    @Suppress("UNCHECKED_CAST")
    val chipsRecyclerView = lazy(LazyThreadSafetyMode.NONE, TransactionFactory(this, 2) as () -> RecyclerView)

    /** The chips' list, which each chip row holder scrolls (view holder kind 26). */
    val chipListView: RecyclerView
        get() = chipsRecyclerView.value

    /** Header rows show their title text; the other rows are transactions. */
    fun createViewHolder(type: RowType, inflater: (Int) -> View): RecyclerViewHolder =
        when (type) {
            RowType.HEADER -> ConnectionImpl(inflater(R.layout.item_transaction_header) as TextView)
            RowType.ITEM -> ItemRowView(inflater(R.layout.item_transaction))
        }

    companion object {
        const val DEFAULT_FILTER = 0

        @JvmStatic
        fun createViewHolder(activity: TransactionsActivity, type: RowType, inflater: (Int) -> View): RecyclerViewHolder =
            activity.createViewHolder(type, inflater)
    }
}
