package app.storage;

import caches.EnumCache;
import java.util.Map;

/**
 * Kind 12 saves the given entries into the contact cache.
 */
public final class StoreAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public StoreAction(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((EnumCache) target).entries.putAll((Map) value);
                break;
            default:
                throw new IllegalArgumentException("Unknown store action " + kind);
        }
    }
}
