package callbacks;

/**
 * A callback of the crash report handler; kind picks which of its callbacks this is.
 */
public final class HandlerCallback {
    public final int kind;

    public HandlerCallback(int kind) {
        this.kind = kind;
    }
}
