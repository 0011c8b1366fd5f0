/*
 * Payment states, each with a fixed int. The numbers jump from 3 to 10, so a value is not its
 * ordinal.
 */
package app.payment3;

public enum PaymentStatus {
    PAID(1),
    PROCESSING(2),
    REJECTED(3),
    OBSOLETE_NO_FUNDS(10),
    AUTHORIZED(11),
    AUTHORIZED_VOIDED(12),
    REFUNDED(13),
    PROCESSING_3DS(14),
    VALIDATING_3DS(15);

    public final int value;

    PaymentStatus(final int $v) {
        this.value = $v;
    }

}
