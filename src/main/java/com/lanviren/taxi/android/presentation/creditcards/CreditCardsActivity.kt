package com.lanviren.taxi.android.presentation.creditcards

import android.os.Bundle
import app.cards.ViewContract
import app.holder.ValueHolder
import app.holders.GridViewHolderFactory
import app.lists.ListAdapterConfig
import app.passenger.ui.DualItemViewHolder
import app.widget.TextViewWidget
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * The passenger's saved cards (CardsPresenter, mode 0): the empty-state text, the cards list and
 * the empty state shown when no card is left; each is built on first read.
 */
class CreditCardsActivity : BaseActivity(), ViewContract {

    /** The empty-state text. */
    @JvmField
    val titleView = Views.lazyView<Any> { TextViewWidget(this, R.id.credit_cards_empty_text) }

    /** The cards list; a row swiped off shows the stops list's swipe underlay (a grid factory's, which builds the list's swipe helper). */
    @JvmField
    val listView = Views.lazyView<Any> {
        ListAdapterConfig(this, R.id.credit_cards_list, GridViewHolderFactory(R.layout.section_item_row, R.drawable.drawable_00c2) { DualItemViewHolder(it) })
    }

    /** The empty state, visible only while the list is empty. */
    @JvmField
    val valueHolder = Views.lazyView<Any> { ValueHolder(this, R.id.credit_cards_empty) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_credit_cards)
    }
}
