/*
 * Custom card error kinds, each paired with its wire int.
 */
package app.payment3;

public enum CustomCreditCardErrorType {
    ERROR_3D_SECURE_REQUIRED(1),
    UNKNOWN(2);

    public final int value;

    CustomCreditCardErrorType(final int $v) {
        this.value = $v;
    }

}
