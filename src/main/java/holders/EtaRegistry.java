package holders;

import eta.EtaUpdate;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The latest ETA update per key; notifyListeners publishes all current updates to changes.
 */
public final class EtaRegistry {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final PublishSubject changes = PublishSubject.create();

    public final void put(Object key, EtaUpdate update) {
        this.entries.put(key, update);
    }

    public final void notifyListeners() {
        // A copy is published, so later puts do not change lists subscribers already hold.
        this.changes.onNext(new ArrayList(this.entries.values()));
    }
}
