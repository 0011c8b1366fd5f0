package app.messages;

/**
 * Why an order stayed unpaid. Codes 1 and 2 are the numbers sent on the wire.
 */
public enum PriceRejectReason {
    WRONG_PRICE(1),
    NO_FUNDS(2);

    public final int code;

    private PriceRejectReason(int code) {
        this.code = code;
    }
}
