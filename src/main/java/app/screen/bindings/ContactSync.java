/*
 * Builds an observable of cached images for the vehicle types found in a list. The list is mapped
 * to a set of vehicle types, and each type is looked up in the cache's entry map. If any are
 * found, the resulting EnumMap is emitted as a Maybe and flat-mapped through MapMerger. If nothing
 * emerges from that path, a deferred source from SwitchSupplier is used instead. filterByKeys is a
 * separate static helper that does a key-filtered copy keyed by SortKey.
 */
package app.screen.bindings;

import app.messages.VehicleType;
import app.logging.Logger;
import app.events.Subscriptions;
import app.passenger.mapping.SelectorFunction;
import app.authentication.SwitchSupplier;
import app.trip.SortKey;
import app.util4.CollectionUtils;
import caches.EnumCache;
import app.documents.DocumentImage;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeEmpty;
import io.reactivex.rxjava3.internal.operators.mixed.MaybeFlatMapObservable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableSwitchIfEmpty;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContactSync {

    public final Logger log = Logger.forClass(ContactSync.class);

    public final Subscriptions settingsStore;
    public final EnumCache cache;

    public ContactSync(Subscriptions settingsStore, EnumCache cache) {
        this.settingsStore = settingsStore;
        this.cache = cache;
    }

    /**
     * Each SortKey is looked up by its primary but stored under the SortKey itself, and keys with
     * no entry are skipped. For example, keys k1(primary A) and k2(primary B) against {A: img}
     * give {k1: img}. Two SortKeys with the same primary both get the image. A value that is not a
     * DocumentImage throws ClassCastException.
     */
    public static HashMap filterByKeys(Map map, List list) {
        HashMap hashMap = new HashMap();
        for (SortKey sortKey : (List<SortKey>) list) {
            if (map.containsKey(sortKey.primary)) {
                hashMap.put(sortKey, (DocumentImage) map.get(sortKey.primary));
            }
        }
        return hashMap;
    }

    public final Observable observeSettings(ArrayList list) {
        Maybe vibratePreference;

        // The list is mapped through SelectorFunction(10) into vehicle types, and the HashSet
        // drops duplicates so each type is looked up once.
        Set<VehicleType> vehicleTypes = new HashSet<>(CollectionUtils.map(list, new SelectorFunction(10)));
        
        EnumCache enumCache = this.cache;
        Map<Object, Object> map = (Map<Object, Object>) enumCache.entries;
        
        // EnumMap keeps its keys in enum declaration order, whatever order the list had.
        EnumMap enumMap = new EnumMap(VehicleType.class);
        for (VehicleType vehicleType : vehicleTypes) {
            if (map.containsKey(vehicleType)) {
                enumMap.put(vehicleType, (DocumentImage) map.get(vehicleType));
            }
        }
        
        // An empty result becomes an empty Maybe rather than an empty map, so the fallback source
        // runs instead.
        if (enumMap.size() > 0) {
            vibratePreference = Maybe.just(enumMap);
        } else {
            vibratePreference = MaybeEmpty.INSTANCE;
        }
        
        MapMerger logSession = new MapMerger(this, list, 0);
        vibratePreference.getClass();
        MaybeFlatMapObservable observable = new MaybeFlatMapObservable(vibratePreference, logSession);
        
        // defer calls SwitchSupplier only when the fallback is actually subscribed.
        Observable some = Observable.defer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(17, this, list));
        // The fallback is used whenever the first observable completes without emitting, either
        // because no type was cached or because MapMerger produced nothing.
        return new ObservableSwitchIfEmpty(observable, some);
    }
}
