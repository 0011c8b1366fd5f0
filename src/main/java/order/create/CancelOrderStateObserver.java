/*
 * Watches the order stream's state sets while an order creation is being cancelled, and mirrors
 * the cancelling flag onto the presenter's progress state. When the cancelling tag disappears, it
 * reports a failed status update if the cancel did not go through. It then clears the highlighted
 * driver, restarts the driver search and disposes itself, so it reacts to a single finished
 * cancel.
 */
package order.create;

import app.presenter.state.OrderCreationState;

import app.booking3.BookingPresenter;
import app.availability.OrderStreamController;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Optional;

import java.util.Set;

public final class CancelOrderStateObserver extends DisposableObserver {

    public final BookingPresenter presenter;

    public CancelOrderStateObserver(BookingPresenter bookingPresenter) {
        this.presenter = bookingPresenter;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onNext(Object obj) {
        Set set = (Set) obj;
        // Each emission must be a Set of state tags; any other value throws ClassCastException on
        // the cast above.
        boolean contains = set.contains("STATE_CREATE_ORDER_CANCELLING");
        OrderCreationState orderCreationState = OrderCreationState.SHOW_PROGRESS;
        BookingPresenter bookingPresenter = this.presenter;
        // Progress is set before the branch, so the emission that ends cancelling also switches
        // progress off with FALSE.
        bookingPresenter.setState(orderCreationState, Boolean.valueOf(contains));
        if (!contains) {
            if (set.contains("STATE_CREATE_ORDER_NOT_CANCELED")) {
                bookingPresenter.setState(OrderCreationState.NOTIFY_ORDER_STATUS_UPDATE_FAILED, null);
            }
            OrderStreamController orderStreamController = bookingPresenter.streamController;
            orderStreamController.highlightedDriver.update(Optional.empty());
            orderStreamController.researchDrivers();
            // Cancelling is over, stop observing.
            dispose();
        }
    }
}
