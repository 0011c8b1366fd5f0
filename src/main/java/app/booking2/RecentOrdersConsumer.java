/*
 * Passes each value it receives to TripListPresenter, with kind choosing how the value is read: a
 * redraw signal, a batch of orders, a page cursor, a load error, a single order, a status update
 * or a removal. Orders are sorted into activeTrips and pastTrips by their TripStatusSets
 * membership, and showTrips redraws after a change. Each instance serves one subscription, so kind
 * must match what that stream emits, or the cast in its branch throws ClassCastException.
 */
package app.booking2;

import app.checkout.Navigator;
import app.messaging.queue.SendException;
import app.trip.TripStatusSets;
import app.trips.Order;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public final class RecentOrdersConsumer implements Consumer {
    public final int kind;
    public final TripListPresenter presenter;

    public RecentOrdersConsumer(TripListPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        // Arrow cases do not fall through, and any kind outside 0 to 6 takes the removal branch at
        // the end.
        switch (this.kind) {
            case 0 -> {
                KeyValueEntry entry = (KeyValueEntry) object;
                this.presenter.showTrips();
            }
            case 1 -> {
                KeyValueEntry entry = (KeyValueEntry) object;
                this.presenter.showTrips();
            }
            case 2 -> {
                List orders = (List) object;
                TripListPresenter presenter = this.presenter;
                Iterator iterator = orders.iterator();
                boolean updated = false;
                boolean changedActive = false;
                while (iterator.hasNext()) {
                    Order order = (Order) iterator.next();
                    // A current order in an ongoing state goes only to activeTrips. Any other
                    // order goes to pastTrips when its status is outside liveStates, and is
                    // skipped when it is live. For a batch of A (current, ongoing), B (live, not
                    // current) and C (not live), A becomes active, B is dropped, C becomes past,
                    // and one redraw follows.
                    boolean cond = order.isCurrent() && TripStatusSets.ongoingStates.contains(order.status());
                    if (cond) {
                        presenter.activeTrips.addItem(order);
                        changedActive = true;
                        continue;
                    }
                    if (!TripStatusSets.liveStates.contains(order.status())) {
                        presenter.pastTrips.addItem(order);
                        updated = true;
                    }
                }
                // autoRefresh forces one redraw even for a batch that added nothing, and clearing
                // it stops later empty batches from redrawing.
                if (changedActive || updated || presenter.autoRefresh) {
                    presenter.showTrips();
                    presenter.autoRefresh = false;
                }
            }
            case 3 -> {
                Long time = (Long) object;
                TripListPresenter presenter = this.presenter;
                presenter.pageCursor = time;
            }
            case 4 -> {
                Throwable throwable = (Throwable) object;
                // The presenter must also be a Navigator to reach its log, and errors whose
                // SendException code is 4 are not logged.
                Navigator navigator = (Navigator) this.presenter;
                if (SendException.codeOf(throwable) != 4) {
                    navigator.log.error("Error on obtain recent orders", throwable);
                }
            }
            case 5 -> {
                Order order = (Order) object;
                TripListPresenter presenter = this.presenter;
                if (order.isCurrent() && TripStatusSets.ongoingStates.contains(order.status())) {
                    presenter.activeTrips.addItem(order);
                    presenter.showTrips();
                }
            }
            case 6 -> {
                Order order = (Order) object;
                TripListPresenter presenter = this.presenter;
                // Only orders already in activeTrips are handled. An in-progress status takes the
                // order out, a status outside liveStates moves it to pastTrips, and any other live
                // status leaves it in place.
                if (presenter.activeTrips.contains(order)) {
                    if (TripStatusSets.inProgressStates.contains(order.status())) {
                        if (presenter.activeTrips.remove(order)) {
                            presenter.showTrips();
                        }
                    } else if (!TripStatusSets.liveStates.contains(order.status())) {
                        if (presenter.activeTrips.remove(order)) {
                            presenter.showTrips();
                        }
                        presenter.pastTrips.addItem(order);
                        presenter.showTrips();
                    }
                }
            }
            default -> {
                Order order = (Order) object;
                TripListPresenter presenter = this.presenter;
                if (presenter.activeTrips.remove(order)) {
                    presenter.showTrips();
                }
            }
        }
    }
}
