package app.payment;

import app.payment2.PaymentMethod;

/**
 * status is typed PaymentMethod; the field name and type differ, so go by the type.
 */
public final class Receipt {

    public final String reference;

    public final PaymentMethod status;
    public final String code;
    public final String message;

    public Receipt(String reference, PaymentMethod status, String code, String message) {
        this.reference = reference;
        this.status = status;
        this.code = code;
        this.message = message;
    }

}
