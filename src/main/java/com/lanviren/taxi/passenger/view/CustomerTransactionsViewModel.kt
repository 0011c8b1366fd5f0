package com.lanviren.taxi.passenger.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.items.WalletTransactionItem

/**
 * The customer transactions screen's state, kept across configuration changes: the transactions
 * shown, empty until they are loaded.
 */
class CustomerTransactionsViewModel : ViewModel() {
    val transactions = MutableLiveData<List<WalletTransactionItem>>(emptyList())
}

/** The screen's view model, made on first use and then kept by the activity's view model store. */
fun CustomerTransactionsActivity.viewModel(): CustomerTransactionsViewModel =
    ViewModelProvider(this)[CustomerTransactionsViewModel::class.java]
