package errors;

/**
 * Order creation failed on the pickup time slots. Codes: 1 the slots failed to load, 2 the chosen
 * pickup time does not exist, 3 it is taken twice, 4 the wrong number of slots came back, 5 the
 * slot loader was in an unexpected state, 6 the chosen slot moved and the first offered one is
 * taken instead.
 */
public final class TimestampsException extends Exception {
    public final int code;

    public TimestampsException(int code, String message) {
        super(message);
        this.code = code;
    }
}
