package com.lanviren.taxi.android.presentation.creditcards

import android.os.Bundle
import app.cards.ViewContract
import app.widget.TextViewWidget
import app.widget.ViewField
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

    /** The cards list. */
    @JvmField
    val listView = Views.lazyView<Any> { ViewField(this, R.id.credit_cards_list) }

    /** The empty state, visible only while the list is empty. */
    @JvmField
    val valueHolder = Views.lazyView<Any> { ViewField(this, R.id.credit_cards_empty) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_credit_cards)
    }
}
