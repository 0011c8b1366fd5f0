/*
 * Tracks whether the selected trip model has orders in progress and reports this to the model as a
 * suspend reason. onSelect attaches a FlagListener, seeds pending from the orders already present,
 * and subscribes EventConsumers to the reset, active and idle subjects. onDeselect undoes each of
 * these steps. Every change of state goes through updateState, which needs trip to be set, so
 * events must only arrive between onSelect and onDeselect.
 */
package app.notifications2;

import app.messages.OrderStatus;

import app.observers.SelectionListener;

import app.session3.LocationProcessor;

import app.trips.Order;

import app.trips.Session;

import app.trip.TripStatusSets;

import app.state.ObservableIterator;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.Iterator;

public final class TripStateWatcher implements SelectionListener {
    public boolean active;
    public final FlagListener listener;
    public boolean highlighted;
    /**
     * Orders currently in progress; the watcher counts as active while this set is non-empty.
     */
    public final HashSet pending = new HashSet();
    public LocationProcessor trip;
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    public TripStateWatcher() {
        this.active = false;
        this.listener = new FlagListener(this);
    }

    @Override
    public final void onSelect(LocationProcessor tripModel) {
        this.trip = tripModel;
        // The current connection state is pushed only when add reports the listener as newly
        // added, so selecting the same model twice does not push it again.
        if (tripModel.listeners.add(this.listener)) {
            this.listener.onToggle(tripModel.stateObserver.connected);
        }
        Session tradeOrderService = tripModel.dispatcher;
        Iterator iterator = tradeOrderService.orderContainer.iterator();
        // The loop ends on the iterator's available flag rather than hasNext, so the iterator must
        // be an ObservableIterator.
        while (true) {
            ObservableIterator it = (ObservableIterator) iterator;
            if (!it.available) {
                break;
            }
            trackTrip((Order) it.next());
        }
        CompositeDisposable compositeDisposable = this.subscriptions;
        EventConsumer consumer = new EventConsumer(this, 0);
        EventConsumer consumer2 = new EventConsumer(this, 1);
        EventConsumer consumer3 = new EventConsumer(this, 2);
        // The subscriptions are held together so that onDeselect can drop all three with one
        // clear.
        compositeDisposable.addAll(tradeOrderService.resetSubject.subscribe(consumer), tradeOrderService.activeSubject.subscribe(consumer2), tradeOrderService.idleSubject.subscribe(consumer3));
    }

    @Override
    public final void onDeselect(LocationProcessor tripModel) {
        tripModel.listeners.remove(this.listener);
        this.subscriptions.clear();
        // This call must come before trip is set to null, because it may call clearSuspendReason
        // on the trip.
        updateState(false, this.highlighted);
        this.pending.clear();
        this.trip = null;
    }

    /**
     * An order is pending when its status is in inProgressStates and not in completedStates.
     * REVIEW_SUMMARY and PAYMENT are in both sets, so they remove the order. For example, STARTED
     * adds the order and makes the watcher active, while FINISHED_PAID removes it.
     */
    public final void trackTrip(Order order) {
        OrderStatus orderStatus = order.getStatus();
        boolean inProgressStates = TripStatusSets.inProgressStates.contains(orderStatus);
        boolean completedStates = TripStatusSets.completedStates.contains(orderStatus);
        HashSet pendingOrders = this.pending;
        if (!inProgressStates || completedStates) {
            pendingOrders.remove(order);
            if (pendingOrders.isEmpty()) {
                updateState(false, this.highlighted);
                return;
            }
            return;
        }
        pendingOrders.add(order);
        updateState(true, this.highlighted);
    }

    public final void updateState(boolean newActive, boolean highlight) {
        boolean oldActive = this.active;
        // This is a no-op when neither flag changes, so repeated events do not report the same
        // state to the trip again.
        if (oldActive != newActive || this.highlighted != highlight) {
            this.active = newActive;
            this.highlighted = highlight;
            // Active with a new highlight re-sends setSuspendReason. Going from active to inactive
            // clears it. Staying inactive while the highlight changes only stores the flag.
            if (newActive) {
                this.trip.setSuspendReason(highlight, this);
            } else if (oldActive) {
                this.trip.clearSuspendReason(this);
            }
        }
    }
}
