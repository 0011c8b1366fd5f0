package app.checkout2

import app.contacts.ContactSource
import app.format.DateFormats

/** The formatters the checkout's fare rows use: the fee names' strings and the session's date formats (weekday names). */
class CheckoutFormatters(private val presenter: CheckoutPresenter) {
    fun fareLabels(): ContactSource = presenter.strings()

    fun days(): DateFormats = presenter.session.dateFormats()
}

/** The checkout screen's formatters. */
val CheckoutPresenter.formatters: CheckoutFormatters
    get() = CheckoutFormatters(this)
