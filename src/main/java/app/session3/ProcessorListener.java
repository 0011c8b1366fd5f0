package app.session3;

/**
 * One of the location processor's listeners on its session (Session.listeners): kind 0 is added
 * before the trip tracker is built, kind 1 after it, so the session keeps them in that order.
 */
public final class ProcessorListener {
    public final LocationProcessor processor;
    public final int kind;

    public ProcessorListener(LocationProcessor processor, int kind) {
        this.processor = processor;
        this.kind = kind;
    }
}
