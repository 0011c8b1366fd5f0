package analytics;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.LinkedHashMap;

public final class EntryStore {

    public final LinkedHashMap entries = new LinkedHashMap<>();

    /**
     * Subscribers receive the live map instance, not a snapshot.
     */
    public final PublishSubject updates = PublishSubject.create();

    public final void publish() {
        LinkedHashMap entry = this.entries;
        this.updates.onNext(entry);
    }
}
