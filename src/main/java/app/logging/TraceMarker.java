package app.logging;

/**
 * Thrown nowhere: logged beside a message so the log shows where the call came from.
 */
public final class TraceMarker extends Exception {
    public TraceMarker() {
        super("Call site trace");
    }
}
