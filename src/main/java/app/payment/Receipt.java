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
    /** The reference (the wallet's id), the method and the amount again, under the names the wallet's top-up summary reads them by. */
    public final String id;
    public final PaymentMethod kind;
    public final String details;

    public Receipt(String reference, PaymentMethod status, String code, String message) {
        this.reference = reference;
        this.status = status;
        this.code = code;
        this.message = message;
        this.id = reference;
        this.kind = status;
        this.details = code;
    }

}
