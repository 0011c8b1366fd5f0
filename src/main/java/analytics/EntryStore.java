package analytics;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.LinkedHashMap;

public final class EntryStore {

    public final LinkedHashMap entries = new LinkedHashMap<>();
    /** The entries again, under the name the side menu checks the saved wallet items by. */
    public final LinkedHashMap items = entries;

    /**
     * Subscribers receive the live map instance, not a snapshot.
     */
    public final PublishSubject updates = PublishSubject.create();

    public final void publish() {
        LinkedHashMap entry = this.entries;
        this.updates.onNext(entry);
    }
}
