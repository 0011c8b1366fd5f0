/*
 * Turns places into stored PlaceEntry records for a PlacesCoordinator and draws each new id from
 * its shared idCounter. Kind 0 takes a Waypoint and looks for a stored place at the same spot. It
 * touches that place through kind 1, or else builds a new entry, and returns a Completable that
 * saves the result through StoreCompletableMapper. Kind 1 stamps a place's updatedAt with the
 * current time. Any other kind turns a RecentPlace into a new PlaceEntry, as PlacesCoordinator
 * does for cached places at startup.
 */
package app.screen.bindings;

import app.messages.RecentPlace;
import app.payment3.Waypoint;
import app.places.PlaceEntry;
import app.cache2.SavedPlacesStore;
import app.util4.GeoMath;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;

import java.util.Iterator;

public final class EntryMapper implements Function {
    public final int kind;
    public final PlacesCoordinator owner;

    public EntryMapper(PlacesCoordinator placesCoordinator, int kind) {
        this.kind = kind;
        this.owner = placesCoordinator;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Waypoint location = (Waypoint) obj;
                    PlacesCoordinator coordinator = this.owner;
                    SavedPlacesStore placesStore = coordinator.store;
                    // The scan runs when apply is called, not on subscription. The first place
                    // that GeoMath.stateEqual accepts wins, and no match gives an empty Maybe.
                    Iterator iterator = placesStore.places.values().iterator();
                    Maybe existing;
                    while (true) {
                        if (!iterator.hasNext()) {
                            existing = MaybeEmpty.INSTANCE;
                            break;
                        }
                        PlaceEntry placeEntry = (PlaceEntry) iterator.next();
                        if (GeoMath.stateEqual(location, placeEntry.waypoint)) {
                            existing = Maybe.just(placeEntry);
                            break;
                        }
                    }
                    EntryMapper touchMapper = new EntryMapper(coordinator, 1);
                    Maybe maybe = new MaybeMap<>(existing, touchMapper);
                    // The counter advances on every call, whether or not a match was found. For
                    // example, a counter at 7 gives the new entry id 8 and leaves the counter at
                    // 8.
                    int id = ++coordinator.idCounter;
                    long currentTimeMillis = System.currentTimeMillis();
                    // The new entry carries the current time and the flag true, and it is used
                    // only when the Maybe is empty.
                    Single single = maybe.defaultIfEmpty(new PlaceEntry(id, location, currentTimeMillis, true));
                    StoreCompletableMapper storeMapper = new StoreCompletableMapper(placesStore, 0);
                    return new SingleFlatMapCompletable<>(single, storeMapper);
                }
            case 1:
                {
                    PlaceEntry place = (PlaceEntry) obj;
                    // Runs when the matched Maybe emits, so the time stamped is the subscription
                    // time, not the time of the scan.
                    place.updatedAt = System.currentTimeMillis();
                    return place;
                }
            default:
                {
                    RecentPlace place = (RecentPlace) obj;
                    PlacesCoordinator coordinator = this.owner;
                    String customFavouriteType = place.customFavouriteType;
                    int counter = coordinator.idCounter;
                    PlaceEntry placeEntry;
                    // Both branches take the next id and keep the recent place's own timestamp. A
                    // non-null customFavouriteType picks the constructor that stores it; otherwise
                    // the entry gets the flag true, as in kind 0.
                    if (customFavouriteType != null) {
                        int id = coordinator.idCounter = counter + 1;
                        Waypoint waypoint = place.waypoint;
                        long timestamp = place.timestamp;
                        placeEntry = new PlaceEntry(id, waypoint, customFavouriteType, timestamp);
                    } else {
                        int id = coordinator.idCounter = counter + 1;
                        Waypoint waypoint = place.waypoint;
                        long timestamp = place.timestamp;
                        placeEntry = new PlaceEntry(id, waypoint, timestamp, true);
                    }
                    return placeEntry;
                }
        }
    }
}
