package emoji;

import app.ui4.EventBuilder;

import stream.StreamListener;

/**
 * Tells the stored listener how many bytes the deframer read, on the transport's thread (kind 1).
 */
public final class ClientHolder implements Runnable {
    public final int count;
    public final int kind;
    public final EventBuilder owner;

    public ClientHolder(int count, int kind, EventBuilder owner) {
        this.count = count;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((StreamListener) this.owner.secondary).dispatchCount(this.count);
    }
}
