package app.eta;

/**
 * One update waiting in a presenter's queue: its id, the id's hash for quick comparison, whether
 * it jumps the queue, and how long it is shown, in microseconds.
 */
public final class QueueEntry {
    public final String id;
    public final int hash;
    public final boolean urgent;
    public final long durationMicros;

    public QueueEntry(String id, int hash, boolean urgent, long durationMicros) {
        this.id = id;
        this.hash = hash;
        this.urgent = urgent;
        this.durationMicros = durationMicros;
    }
}
