/*
 * Maps stream items to Completables that act on a SavedPlacesStore when subscribed. Kind 0 saves
 * the given PlaceEntry through StoreTask code 5; any other kind ignores the item and runs
 * DismissHandler code 5. EntryMapper and PlacesCoordinator use kind 0 to save places, and
 * PlacesCoordinator uses kind 1 for its change stream.
 */
package app.screen.bindings;

import app.places.PlaceEntry;
import app.cache2.SavedPlacesStore;
import app.session2.DismissHandler;
import itemlist.StoreTask;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Function;

public final class StoreCompletableMapper implements Function {
    public final int kind;
    public final SavedPlacesStore store;

    public StoreCompletableMapper(SavedPlacesStore placesStore, int kind) {
        this.kind = kind;
        this.store = placesStore;
    }

    @Override
    public final Object apply(Object obj) {
        SavedPlacesStore placesStore = this.store;
        switch (this.kind) {
            case 0:
                {
                    PlaceEntry place = (PlaceEntry) obj;
                    return Completable.fromAction(new StoreTask(5, placesStore, place));
                }
            default:
                return Completable.fromAction(new DismissHandler(placesStore, 5));
        }
    }
}
