/*
 * Account status values with wire codes 1 to 5 and 10 to 13. No status has codes 6 to 9.
 */
package app.payment2;

public enum PaymentAccountStatus {
    NOT_VALIDATED(1),
    ACCEPTED(2),
    REJECTED(3),
    DELETED(4),
    EXPIRED(5),
    ERROR(10),
    PROCESSING_3DS(11),
    VALIDATING_3DS(12),
    ACCEPTED_PENDING(13);
    
    private PaymentAccountStatus(int code) {
        this.code = code;
    }
    public final int code;
}
