package app.rpc;

/**
 * The method a call invokes: its full name and its {@link CallType}.
 */
public final class CallMethod {
    public final String name;
    public final CallType type;

    public CallMethod(String name, CallType type) {
        this.name = name;
        this.type = type;
    }
}
