/*
 * Two behaviours share one class, chosen by the mode passed at construction. Mode 0 stores the
 * processor's preference writer and, if there is one, subscribes two UserInfoConsumers (one to
 * session-ready events, one to filtered logged-in events) and saves the default time-zone id. Any
 * other mode keeps the processor, prunes entries older than a day from the persisted
 * "finishedOrders" map, and subscribes to the session's active stream. recordFinished uses that
 * map to pass each order id to its consumer at most once; it casts target to a LocationProcessor,
 * so it works only in a non-zero mode while selected. onDeselect disposes all subscriptions and
 * clears target in both modes.
 */
package app.plugins;

import app.compare.ArgsCombiner;
import app.dispatch2.ResultHandler;
import app.json.JsonMapWriter;
import app.filter.ConstantMapper;
import app.observers.SelectionListener;
import app.config.ConfigHolder;
import app.session3.LocationProcessor;
import app.support.PreferenceWriter;
import app.trips.Order;
import app.trips.Session;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import storage.KeyValueStore;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.function.Consumer;

public final class OrderTrackingPlugin implements SelectionListener {
    public final int mode;
    public final CompositeDisposable disposables;
    // Holds the StoreManager in mode 0 and the LocationProcessor otherwise
    public Object target;

    public OrderTrackingPlugin(int mode) {
        this.mode = mode;
        // Both branches build the same container; mode only changes the selection callbacks.
        switch (mode) {
            case 1:
                this.disposables = new CompositeDisposable();
                return;
            default:
                this.disposables = new CompositeDisposable();
                return;
        }
    }

    @Override
    public final void onSelect(LocationProcessor processor) {
        CompositeDisposable compositeDisposable = this.disposables;
        switch (this.mode) {
            case 0:
                this.target = (PreferenceWriter) processor.component.httpClient.get();
                // A null writer means no subscriptions are made and no time zone is written.
                if (this.target != null) {
                    Session session = processor.dispatcher;
                    Disposable disposable = session.sessionReadySubject.subscribe(new UserInfoConsumer(this, session, 0));
                    ConstantMapper constantMapper = new ConstantMapper(24);
                    BehaviorSubject locatableSubject = session.loggedInSubject;
                    compositeDisposable.addAll(disposable, new ObservableFilter(locatableSubject, constantMapper).subscribe(new UserInfoConsumer(this, session, 1)));
                    // Stores the id form, e.g. a region name from TimeZone, not an offset.
                    String id = TimeZone.getDefault().getID();
                    PreferenceWriter storeManager = (PreferenceWriter) this.target;
                    if (storeManager != null) {
                        storeManager.putPreference("USER_TIME_ZONE_KEY", id);
                    }
                }
                return;
            default:
                this.target = processor;
                KeyValueStore store = processor.settingsStore;
                HashMap<String, Long> map = ConfigHolder.readMap(store, "finishedOrders", new ArgsCombiner(25));
                for (String next : map.keySet()) {
                    // Drop orders finished more than a day ago
                    if (map.get(next).longValue() < System.currentTimeMillis() - 86400000L) {
                        // Each removal reads the stored map again, removes one key and writes it
                        // back, so the loop never modifies the map it is iterating over.
                        HashMap<String, Long> map2 = ConfigHolder.readMap(store, "finishedOrders", new ArgsCombiner(25));
                        map2.remove(next);
                        store.putString("finishedOrders", new JsonMapWriter(map2).toString());
                    }
                }
                // Added to the composite so onDeselect's clear disposes it.
                compositeDisposable.add(processor.dispatcher.activeSubject.subscribe(new ResultHandler(this, 25)));
                return;
        }
    }

    @Override
    public final void onDeselect(LocationProcessor processor) {
        switch (this.mode) {
            case 0:
                this.target = null;
                // clear disposes the held subscriptions but leaves the composite usable for the
                // next selection.
                this.disposables.clear();
                return;
            default:
                this.disposables.clear();
                this.target = null;
                return;
        }
    }

    public void recordFinished(Order order, Consumer consumer) {
        // Keyed by the order id's string form; an id already in the map skips the consumer
        // entirely.
        if (!ConfigHolder.readMap(((LocationProcessor) this.target).settingsStore, "finishedOrders", new ArgsCombiner(25)).containsKey(order.getDetails().orderId.toString())) {
            // The consumer runs before the id is saved, so if it throws nothing is recorded and a
            // later call tries again.
            consumer.accept(order);
            KeyValueStore store = ((LocationProcessor) this.target).settingsStore;
            String uuid = order.getDetails().orderId.toString();
            // This timestamp is what the one-day pruning in onSelect compares against.
            Long now = System.currentTimeMillis();
            HashMap map = ConfigHolder.readMap(store, "finishedOrders", new ArgsCombiner(25));
            map.put(uuid, now);
            store.putString("finishedOrders", new JsonMapWriter(map).toString());
        }
    }
}
