package sync;

import app.sync.ItemConfig;
import app.sync.OutboxManager;

/**
 * The session's sync state as the location processor takes it from the session graph
 * (AppComponent.stateSource): the outbox its messages wait in and the item config they are sent
 * with.
 */
public final class SyncState {
    public final OutboxManager outbox;
    public final ItemConfig config;

    public SyncState(OutboxManager outbox, ItemConfig config) {
        this.outbox = outbox;
        this.config = config;
    }
}
