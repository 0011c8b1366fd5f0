package analytics;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collection;
import java.util.Map;

/**
 * The profile's documents as an account source reads them (ValueHolder as AccountSource): the
 * documents by id, and the store that streams a set of them as they change.
 */
public final class DriverStatus {

    /** Streams the given documents, then each change to them. */
    public interface Store {
        Observable observe(Collection accounts);
    }

    public final Map accounts;
    public final Store store;

    public DriverStatus(Map accounts, Store store) {
        this.accounts = accounts;
        this.store = store;
    }
}
