/*
 * Error categories for a card error, each paired with its wire int.
 */
package app.payment3;

public enum CreditCardErrorType {
    CARD_ERROR(1),
    BANK_ERROR(2),
    SETTINGS_ERROR(3);

    public final int value;

    CreditCardErrorType(final int $v) {
        this.value = $v;
    }

}
