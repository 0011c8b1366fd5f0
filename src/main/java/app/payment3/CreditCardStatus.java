/*
 * Card states carrying the numeric codes that CreditCardInfo writes as field 3 and decodes back by
 * switch.
 */
package app.payment3;

public enum CreditCardStatus {
    NOT_VALIDATED(1),
    ACCEPTED(2),
    REJECTED(3),
    DELETED(4),
    EXPIRED(5),
    ERROR(10),
    PROCESSING_3DS(11),
    VALIDATING_3DS(12),
    ACCEPTED_PENDING(13);

    public final int value;

    CreditCardStatus(int value) {
        this.value = value;
    }
}
