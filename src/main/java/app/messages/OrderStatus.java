package app.messages;

/**
 * The states of an order, from the search for a taxi to the end of the trip or a cancellation.
 * Codes 1 to 18 are the numbers sent on the wire.
 */
public enum OrderStatus {
    SEARCH(1),
    ASSIGNED(2),
    ARRIVED(3),
    STARTED(4),
    TRANSFERRING(5),
    REVIEW_SUMMARY(6),
    PAYMENT(7),
    FINISHED_PAID(8),
    FINISHED_UNPAID(9),
    CANCELLED_DECIDED_NOT_TO_GO(10),
    CANCELLED_NO_TAXI(11),
    CANCELLED_BY_DRIVER(12),
    CANCELLED_NO_PASSENGER(13),
    CANCELLED_DRIVER_OFFLINE(14),
    CANCELLED_SEARCH_EXCEEDED(15),
    CANCELLED_EXPIRED(16),
    CANCELLED_BY_SYSTEM(17),
    CANCELLED_BY_DISPATCHER(18);

    public final int code;
    /**
     * The same number as code.
     */
    public final int value;

    private OrderStatus(int code) {
        this.code = code;
        this.value = code;
    }

    /**
     * An unknown code, 0 included, gives null.
     */
    public static OrderStatus fromCode(int code) {
        for (OrderStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
