package analytics;

import app.cache2.PlaceService;
import app.payment3.Address2;

import io.reactivex.rxjava3.functions.Action;

import places.PlaceRepository;

import java.util.Map;

/**
 * Records a resolved address under the key it was looked up by, so the next lookup finds it
 * locally. The kind names the store (ActionConsumer kinds 3, 16 and 17):
 * 0: the places session's address cache (AnalyticsComponent), by place id;
 * 4: the screen session's places (PlaceRepository), by point;
 * 5: the search screen's place cache (PlaceService.secondary), by place id.
 */
public final class RecordAction implements Action {
    public final Object store;
    public final Object key;
    public final Address2 address;
    public final int kind;

    public RecordAction(Object store, Object key, Address2 address, int kind) {
        this.store = store;
        this.key = key;
        this.address = address;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((AnalyticsComponent) store).addressCache.cache.put(key, address);
                return;
            case 4:
                ((PlaceRepository) store).places.put(key, address);
                return;
            case 5:
                ((Map) ((PlaceService) store).secondary.payload).put(key, address);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
