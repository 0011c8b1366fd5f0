package settings;

import app.outbox.OutboxItem;

import java.util.ArrayList;

/**
 * Holds the service config of the client and the outbox items stored for it.
 */
public final class ClientHolder {
    public final Object config;
    public final ArrayList<OutboxItem> items = new ArrayList<>();

    public ClientHolder(Object config) {
        this.config = config;
    }

    /**
     * Stores the item once; storing it again keeps its place.
     */
    public void save(OutboxItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
    }
}
