/*
 * Transaction kinds with fixed codes 2, 3 and 4.
 */
package app.payment3;

public enum TransactionType {
    PAYOUT(2),

    RECEIPT(3),

    PAYMENT(4);

    public final int code;

    TransactionType(int code) {
        this.code = code;
    }
}
