/*
 * Maps each KeyValueEntry to a Single deferred to subscription and subscribed on the computation
 * scheduler. Mode 0 groups regions through DeferredResultSupplier; other modes defer a
 * SwitchSupplier holding the owning EventHub.
 */
package app.feed;

import app.authentication.SwitchSupplier;

import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RequestMapper implements Function {

    public final int mode;
    public final EventHub owner;

    public RequestMapper(EventHub owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object entry1) {
        KeyValueEntry entry = (KeyValueEntry) entry1;
        switch (mode) {
            case 0: {
                // Deferral makes the grouping run once per subscription, on a computation thread.
                return Single.defer(
                        new DeferredResultSupplier(entry, 0)
                ).subscribeOn(Schedulers.computation());
            }
            default: {
                EventHub hub = owner;
                return Single.defer(
                        (io.reactivex.rxjava3.functions.Supplier) new SwitchSupplier(2, hub, entry)
                ).subscribeOn(Schedulers.computation());
            }
        }
    }

}
