/*
 * Outcomes of a payment, each carrying a fixed numeric value 1 to 4.
 */
package app.messages;

public enum PaymentResult {

    SUCCEEDED(1),

    FAILED(2),

    NOT_ENOUGH_CREDIT(3),

    SWITCHING_SUBSCRIPTION(4),
    ;
    public final int value;

    PaymentResult(int value) {
        this.value = value;
    }}
