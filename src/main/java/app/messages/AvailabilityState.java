package app.messages;

/**
 * State of an order proposal. Codes 0 and 1 are the numbers sent on the wire.
 */
public enum AvailabilityState {
    CLOSED(0),
    OPEN(1);

    public final int code;

    private AvailabilityState(int code) {
        this.code = code;
    }
}
