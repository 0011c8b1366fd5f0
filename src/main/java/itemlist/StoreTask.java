package itemlist;

import app.places.PlaceEntry;
import app.cache2.SavedPlacesStore;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 5 stores a place entry under its id, raises the store's version to that id and publishes
 * the places.
 */
public final class StoreTask implements Action {
    public final int kind;
    public final Object target;
    public final Object value;

    public StoreTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                SavedPlacesStore store = (SavedPlacesStore) target;
                PlaceEntry entry = (PlaceEntry) value;
                store.places.put(entry.id, entry);
                store.maxId = Math.max(store.maxId, entry.id);
                store.updates.onNext(new java.util.ArrayList(store.places.values())); // a copy, as persist emits it
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown store task " + kind);
        }
    }
}
