package app.messages;

/**
 * Describe how an order or offer was created.
 */
public enum OrderSourceFlag {

    /**
     * Created by a passenger.
     */
    CREATED_BY_PASSENGER(0b00000000000000000000000000000001),

    /**
     * Created by a dispatcher.
     */
    CREATED_BY_DISPATCHER(0b00000000000000000000000000000010),

    /**
     * Each constant is one distinct bit, so several flags can be OR-ed into one int; for example
     * passenger plus server gives 1 | 4 = 5.
     */
    CREATED_BY_SERVER(0b00000000000000000000000000000100),

    OBSOLETE_CREATED_FOR_COMPANY(0b00000000000000000000000000001000),

    /**
     * Offer for a future (scheduled) order.
     */
    FUTURE_OFFER(0b00000000000000000000000000010000);


    /**
     * A single-bit mask; test with (flags & bitValue) != 0.
     */
    public final int bitValue;

    OrderSourceFlag(int value) {
        this.bitValue = value;
    }
}
