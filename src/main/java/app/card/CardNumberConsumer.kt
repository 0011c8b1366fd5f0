package app.card

/**
 * Takes the card number that the card-scan screen read (app.switchmap.MultiTypeHolder kind 0).
 */
fun interface CardNumberConsumer {
    fun accept(cardNumber: String)
}
