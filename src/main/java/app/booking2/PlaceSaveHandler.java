package app.booking2;

import app.cache2.SavedPlacesStore;
import app.payment3.Waypoint;
import app.places.PlaceEntry;
import app.screen.bindings.PlacesCoordinator;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Saves what a places flow picked, chosen by kind. Kind 1: the places screen's new place (the
 * address picked on the address screen) goes into the saved places store under the coordinator's next id, as a
 * saved (not recent) place, and the store is written, which shows it in the list.
 */
public final class PlaceSaveHandler implements Function {
    public final PlacesPresenter presenter;
    public final int kind;

    public PlaceSaveHandler(PlacesPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object picked) {
        switch (this.kind) {
            case 1:
                return Completable.fromAction(() -> {
                    PlacesCoordinator coordinator = (PlacesCoordinator) this.presenter.placesLoader.coordinator;
                    SavedPlacesStore store = coordinator.store;
                    int id = ++coordinator.idCounter; // the coordinator's next id, as the order's places take theirs
                    store.addPlace(id, new PlaceEntry(id, (Waypoint) picked, System.currentTimeMillis(), false));
                    store.persist();
                });
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
