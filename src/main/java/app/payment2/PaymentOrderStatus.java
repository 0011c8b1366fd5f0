/*
 * Order statuses with wire codes 1 to 3 and 10 to 15; PaymentOrder.readField maps the codes back
 * itself.
 */
package app.payment2;

public enum PaymentOrderStatus {
    PAID(1),
    PROCESSING(2),
    REJECTED(3),
    OBSOLETE_NO_FUNDS(10),
    AUTHORIZED(11),
    AUTHORIZED_VOIDED(12),
    REFUNDED(13),
    PROCESSING_3DS(14),
    VALIDATING_3DS(15);
    
    public final int code;

    PaymentOrderStatus(int i) {
        this.code = i;
    }
}
