package app.textfield

/**
 * A screen with a tip amount field; a tap on the field is reported through
 * [onEdtTipFromClicked].
 */
interface TipFromField {
    fun onEdtTipFromClicked()
}
