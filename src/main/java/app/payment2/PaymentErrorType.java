/*
 * Payment error kinds, with wire codes 1 to 3 that ApiPaymentError reads.
 */
package app.payment2;

public enum PaymentErrorType {
    CARD_ERROR(1),
    BANK_ERROR(2),
    SETTINGS_ERROR(3);

    public final int value;

    PaymentErrorType(int value) {
        this.value = value;
    }
}
