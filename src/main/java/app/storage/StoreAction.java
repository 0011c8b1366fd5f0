package app.storage;

import app.places.PlaceEntry;
import app.services.PlacesStore;
import caches.EnumCache;
import java.util.Map;

/**
 * Kind 5 stores a place under its id in the places store and publishes the places; kind 12 saves
 * the given entries into the contact cache.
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
            case 5: {
                PlacesStore store = (PlacesStore) target;
                PlaceEntry place = (PlaceEntry) value;
                store.places.put(place.id, place);
                if (place.id > store.version) {
                    store.version = place.id;
                }
                store.changes.onNext(store.places.values());
                break;
            }
            case 12:
                ((EnumCache) target).entries.putAll((Map) value);
                break;
            default:
                throw new IllegalArgumentException("Unknown store action " + kind);
        }
    }
}
