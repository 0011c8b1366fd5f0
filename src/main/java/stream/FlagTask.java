package stream;

import app.ui4.EventBuilder;

/**
 * Tells the stored listener that the deframer closed (and whether a partial message was left), on
 * the transport's thread (kind 0).
 */
public final class FlagTask implements Runnable {
    public final int kind;
    public final EventBuilder owner;
    public final boolean flag;

    public FlagTask(int kind, EventBuilder owner, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ((StreamListener) this.owner.secondary).dispatchFlag(this.flag);
    }
}
