package app.sync;

/**
 * A task over the preference store, queued on the store's task queue (ScheduledAction kind 10
 * queues kind 12). What kind 12 does is not shown by this version's callers, so running it
 * fails loudly instead of doing nothing.
 */
public final class SyncTask implements Runnable {
    public final PreferenceStore store;
    public final int kind;

    public SyncTask(PreferenceStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("SyncTask kind " + kind + " is not part of this version");
    }
}
