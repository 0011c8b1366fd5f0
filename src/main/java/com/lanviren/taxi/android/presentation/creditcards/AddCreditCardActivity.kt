package com.lanviren.taxi.android.presentation.creditcards

import android.os.Bundle
import app.payment.card2.CardPaymentScreen
import app.widget.CheckBoxField
import app.widget.ImageDataWidget
import app.widget.TextFieldWidget
import app.widget.TextValueView
import app.widget.TextViewWidget
import app.widget.ViewField
import base.BaseActivity
import com.lanviren.taxi.android.R
import ui.IntentLauncher
import ui.Views

/**
 * Add-card form that CardPaymentPresenter binds through ActivityFieldGetter (indices 9 to 29):
 * the card fields, the billing fields, the buttons, the toggle, the icons and the phone number's
 * section (region, flag and number, shown as the gateway asks for a phone);
 * each is built on first read.
 */
class AddCreditCardActivity : BaseActivity(), CardPaymentScreen {

    @JvmField
    val cardNumberField = Views.lazyView<Any> { TextViewWidget(this, R.id.add_card_title) }

    @JvmField
    val numberHint = Views.lazyView<Any> { CheckBoxField(this, R.id.add_card_save_toggle) }

    @JvmField
    val expiryField = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_number) }

    @JvmField
    val presenter = Views.lazyView<Any> { TextValueView(this, R.id.add_card_add_button) }

    @JvmField
    val cvvField = Views.lazyView<Any> { TextValueView(this, R.id.add_card_scan_button) }

    @JvmField
    val holderNameField = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_holder_name) }

    @JvmField
    val saveButton = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_expiry) }

    @JvmField
    val scanButton = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_cvv) }

    @JvmField
    val errorView = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_email) }

    @JvmField
    val brandIcon = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_postal_code) }

    @JvmField
    val progressBar = Views.lazyView<Any> { TextValueView(this, R.id.add_card_country_button) }

    @JvmField
    val countryPicker = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_document_number) }

    @JvmField
    val postalCodeField = Views.lazyView<Any> { TextViewWidget(this, R.id.add_card_note) }

    @JvmField
    val backButton = Views.lazyView<Any> { ImageDataWidget(this, R.id.add_card_country_flag) }

    @JvmField
    val titleView = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_city) }

    @JvmField
    val secureNote = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_street_address) }

    @JvmField
    val monthPicker = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_payer_name) }

    @JvmField
    val scanHint = Views.lazyView<Any> { TextValueView(this, R.id.add_card_region_button) }

    @JvmField
    val nameHint = Views.lazyView<Any> { ImageDataWidget(this, R.id.add_card_brand_icon) }

    @JvmField
    val cancelButton = Views.lazyView<Any> { TextFieldWidget(this, R.id.add_card_phone_number) }

    @JvmField
    val submitButton = Views.lazyView<Any> { ViewField(this, R.id.add_card_phone_section) }

    /** The card scanner (app.cardscan.CardScanner) the scan button launches; unset until the scan is set up. */
    @JvmField
    var cardScanner: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        IntentLauncher.setContentLayout(this, R.layout.activity_add_credit_card)
    }
}
