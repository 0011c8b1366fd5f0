package com.lanviren.taxi.passenger.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.items.WalletTransactionItem

/**
 * The customer's transactions as rows of [CustomerTransactionsActivity]'s list: one text row per
 * transaction, showing its amount (or its account's name when it has none), in the order given.
 */
class CustomerTransactionsAdapter(private val activity: CustomerTransactionsActivity) :
    RecyclerView.Adapter<CustomerTransactionsAdapter.RowHolder>() {

    /** The rows shown; setting them redraws the list. */
    var items: List<WalletTransactionItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder = RowHolder(TextView(activity))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.label.text = items[position].label
    }

    override fun getItemCount(): Int = items.size

    class RowHolder(val label: TextView) : RecyclerView.ViewHolder(label)
}
