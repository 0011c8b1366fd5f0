package app.storage;

import app.cache2.SavedPlacesStore;
import app.places.PlaceEntry;
import app.cache2.SavedPlacesStore;
import app.util4.KeyValueEntry;
import caches.EnumCache;
import io.reactivex.rxjava3.functions.Action;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Kind 5 stores a place under its id in the places store and persists them (which publishes them); kind 6 puts
 * the saved places in the order given as (place id, 1-based position) entries and persists them;
 * kind 12 saves the given entries into the contact cache. Runs as a Runnable or an Rx Action.
 */
public final class StoreAction implements Runnable, Action {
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
                SavedPlacesStore store = (SavedPlacesStore) target;
                PlaceEntry place = (PlaceEntry) value;
                store.places.put(place.id, place);
                if (place.id > store.maxId) {
                    store.maxId = place.id;
                }
                // Written to storage, which also publishes the places (as the delete path does).
                store.persist();
                break;
            }
            case 6: {
                SavedPlacesStore store = (SavedPlacesStore) target;
                List<KeyValueEntry> positions = new ArrayList<>((List<KeyValueEntry>) value);
                positions.sort(Comparator.comparingInt(entry -> (Integer) entry.value));
                // Places named in the list come first, by position; any others keep their order
                // after them.
                LinkedHashMap reordered = new LinkedHashMap();
                for (KeyValueEntry entry : positions) {
                    Object place = store.places.remove(entry.key);
                    if (place != null) {
                        reordered.put(entry.key, place);
                    }
                }
                reordered.putAll(store.places);
                store.places.clear();
                store.places.putAll(reordered);
                store.persist();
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
