package app.checkout2

import app.format.DateFormats
import fees.FareLabels

/** The formatters the checkout's fare rows use: fee names and the session's date formats (weekday names). */
class CheckoutFormatters(private val presenter: CheckoutPresenter) {
    fun fareLabels(): FareLabels = FareLabels()

    fun days(): DateFormats = presenter.session.dateFormats()
}

/** The checkout screen's formatters. */
val CheckoutPresenter.formatters: CheckoutFormatters
    get() = CheckoutFormatters(this)
