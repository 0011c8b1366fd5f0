package app.payment.cardflow

/**
 * Where a card's 3-D Secure check stands, as the 3DS screen reports it to its presenter.
 */
enum class ThreeDsState {
    /** The bank's page told the app that the check is over. */
    CARD_3DS_FINISHED
}
