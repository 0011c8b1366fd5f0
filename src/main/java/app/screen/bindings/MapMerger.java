/*
 * Builds the Observable steps of a contact sync from a ContactSync and a list of wanted contacts.
 * Kind 0 takes a map, emits the entries whose keys are in the list and removes those keys from the
 * list. If any keys remain, it chains a deferred source built for the rest. Any other kind emits
 * the map, writes it to the sync's cache, and passes each emitted map through ItemFilter with the
 * list.
 */
package app.screen.bindings;

import app.authentication.SwitchSupplier;
import app.logging.Logger;
import app.payment.select.ErrorConsumer;
import caches.EnumCache;
import app.storage.StoreAction;
import dns.url.ItemFilter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromRunnable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableConcatWithCompletable;

import java.util.Objects;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapMerger implements Function {
    public final int kind;
    public final ContactSync owner;
    public final List contacts;

    public MapMerger(ContactSync contactSync, List list, int kind) {
        this.kind = kind;
        this.owner = contactSync;
        this.contacts = list;
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) obj;
        switch (this.kind) {
            case 0:
                {
                    ContactSync contactSync = this.owner;
                    List list = this.contacts;
                    HashMap matchByKeys = ContactSync.filterByKeys(map, list);
                    // The list is changed in place and shared with later steps. For example,
                    // wanted [a, b, c] against a map holding a and c emits {a, c} and leaves [b].
                    list.removeAll(matchByKeys.keySet());
                    Observable observable = Observable.just(matchByKeys);
                    if (list.size() > 0) {
                        // defer builds the follow-up only on subscription, after the matched map
                        // has been emitted, and it sees the list as it stands at that point.
                        Observable remaining = Observable.defer((io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(17, contactSync, list));
                        Objects.requireNonNull(remaining, "other is null");
                        observable = Observable.concat(observable, remaining);
                    }
                    return observable;
                }
            default:
                {
                    ContactSync contactSync = this.owner;
                    Observable observable = Observable.just(map);
                    EnumCache contactStore = contactSync.cache;
                    StoreAction storeAction = new StoreAction(12, contactStore, map);
                    Completable completable = new CompletableFromRunnable(storeAction);
                    Logger logger = contactSync.log;
                    // Storage errors are logged and then turned into completion, so a failed save
                    // does not end the stream or lose the map already emitted.
                    Completable saved = completable.doOnError(new ErrorConsumer(logger, 4)).onErrorComplete(Functions.alwaysTrue());
                    Objects.requireNonNull(saved, "other is null");
                    return new ObservableConcatWithCompletable<>(observable, saved).map(new ItemFilter(3, this.contacts));
                }
        }
    }
}
