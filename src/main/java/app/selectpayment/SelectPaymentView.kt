package app.selectpayment

/**
 * The payment method picking screen, as its presenters see it.
 */
interface SelectPaymentView
