/*
 * Routes three order-event streams back to a TripStateWatcher, choosing what to do by the kind
 * code set in the constructor. A reset event empties the watcher's pending orders. A new-order
 * event hands the order to trackTrip. Any other kind treats the value as an order that has gone
 * idle. Every branch keeps the watcher's highlight flag as it is.
 */
package app.notifications2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashSet;

import app.reset.SharedInstance;

import app.trips.Order;

public final class EventConsumer implements Consumer {
    public final int kind;
    public final TripStateWatcher owner;

    public EventConsumer(TripStateWatcher tripStateWatcher, int kind) {
        this.kind = kind;
        this.owner = tripStateWatcher;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // The reset value is only cast, never read; clearing pending and passing false makes
            // the watcher inactive at once.
            case 0:
                SharedInstance sharedInstance = (SharedInstance) obj;
                TripStateWatcher tripStateWatcher = this.owner;
                tripStateWatcher.pending.clear();
                tripStateWatcher.updateState(false, tripStateWatcher.highlighted);
                return;
            case 1:
                this.owner.trackTrip((Order) obj);
                return;
            // An idle order leaves pending, and the watcher turns inactive only when that was the
            // last one; other orders still pending keep it active.
            default:
                Order order = (Order) obj;
                TripStateWatcher owningWatcher = this.owner;
                HashSet pending = owningWatcher.pending;
                pending.remove(order);
                if (pending.isEmpty()) {
                    owningWatcher.updateState(false, owningWatcher.highlighted);
                    return;
                }
                return;
        }
    }
}
