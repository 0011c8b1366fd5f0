package home;

import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Optional;

/**
 * The order screen's map selection: the merchant (owner id) whose spots it shows, empty for none.
 */
public final class MapState {
    public final BehaviorSubject owners = BehaviorSubject.createDefault(Optional.empty());

    /** Selects the given owner (null clears the selection) once subscribed. */
    public final Completable selectOwner(EntityId owner) {
        return Completable.fromAction(() -> this.owners.onNext(Optional.ofNullable(owner)));
    }
}
