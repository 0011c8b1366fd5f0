package datasource;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

/**
 * The map's data source the order screen's coordinator watches: the service it holds now, empty
 * until something sets one.
 */
public final class DataSource {
    public final BehaviorSubject<Optional<Object>> current = BehaviorSubject.createDefault(Optional.empty());

    /** The service held now, then each change. */
    public Observable<Optional<Object>> observe() {
        return this.current;
    }
}
