package geo;

import app.payment3.Location2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

/**
 * The process-wide last known location: current holds the latest fix and updates emits it (empty
 * for none) each time it changes.
 */
public final class LocationHolder {
    private static final LocationHolder INSTANCE = new LocationHolder();

    public Location2 current;
    public final BehaviorSubject<Optional<Location2>> updates = BehaviorSubject.createDefault(Optional.empty());

    public static LocationHolder getInstance() {
        return INSTANCE;
    }
}
