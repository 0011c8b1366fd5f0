package app.rpc;

/**
 * How a call closed: its code and, where one was given, a description of why.
 */
public final class CallStatus {
    public static final CallStatus OK = new CallStatus(StatusCode.OK, null);
    public static final CallStatus CANCELLED = new CallStatus(StatusCode.CANCELLED, null);
    public static final CallStatus DEADLINE_EXCEEDED = new CallStatus(StatusCode.DEADLINE_EXCEEDED, null);

    public final StatusCode code;
    public final String description;

    public CallStatus(StatusCode code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The same code with [description] in place of this status' own. */
    public CallStatus withDescription(String description) {
        return new CallStatus(code, description);
    }

    @Override
    public String toString() {
        return description == null ? code.name() : code.name() + ": " + description;
    }
}
