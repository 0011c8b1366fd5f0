/*
 * Deletion outcomes; only these three codes are decoded by DeletePaymentAccountResponse.readField.
 */
package app.payment2;

public enum DeletePaymentAccountResult {
    ERROR(-1),
    OK(0),
    /**
     * Card has active payments
     */
    CARD_HAS_ACTIVE_PAYMENTS(1);
    public final int code;

    DeletePaymentAccountResult(int code) {
        this.code = code;
    }
}
