/*
 * Supplies the callbacks of a create-order presenter's cancel chain, one object per step number.
 * accept drops the presenter's cached Single. apply has three branches: step 1 turns an error into
 * a state change; step 2 either sends a cancellation for an order id or returns a ready success
 * response; any other step logs a cancel error and reports the order as not cancelled.
 */
package createorder;

import app.availability.CreateOrderPresenter;
import app.checkout.CancelInfo;
import app.logging.Logger;
import app.messages.CancelReason;
import app.messages.OrderStatus;
import app.messages.UpdateOrderStatusResponse;
import app.messaging.queue.SendException;
import app.payment3.EntityId;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiConsumer;
import io.reactivex.rxjava3.functions.Function;

import itemlist.TaskAction;

/**
 * Steps on cancelling current order.
 */
public final class CancelOrderStep implements BiConsumer, Function {

    /**
     * Chooses the branch of apply, where every value other than 1 and 2 takes the default branch;
     * accept does not read it.
     */
    public final int step;
    public final CreateOrderPresenter presenter;

    public CancelOrderStep(final CreateOrderPresenter presenter, final int step) {
        this.step = step;
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object first, final Object second) {
        // Both arguments are ignored, so this runs the same way for any values, nulls included.
        presenter.cachedSingle = null;
    }

    @Override
    public Object apply(final Object argument) {
        switch (step) {
            case 1: {
                final Throwable error = (Throwable) argument;
                // An error whose code is 1 becomes the cancelled state; every other code, for
                // example 4, becomes the failure state.
                final String state = SendException.codeOf(error) == 1 ?
                        "STATE_CREATE_ORDER_CANCELED"
                        : "STATE_CREATE_ORDER_FAILURE";
                // Emits one entry with a null key and value, then runs TaskAction 15 with the
                // chosen state when the Observable completes.
                return Observable.just(new KeyValueEntry(null, null))
                        .doOnComplete(new TaskAction(15, presenter, state));
            }
            case 2: {
                final KeyValueEntry orderParams = (KeyValueEntry) argument;
                final Object orderKey = orderParams.key;
                // cancel last order
                final Single result;
                // With a key, the repository is asked to cancel that id with status
                // CANCELLED_DECIDED_NOT_TO_GO and reason CANCELLED_WHILE_CREATING; a key of
                // another type throws ClassCastException.
                if (orderKey != null) {
                    final EntityId orderId = (EntityId) orderKey;
                    final CancelInfo cancellation = new CancelInfo(OrderStatus.CANCELLED_DECIDED_NOT_TO_GO,
                            CancelReason.CANCELLED_WHILE_CREATING);
                    result = presenter.orderRepository.cancelOrder(orderId, cancellation, null);
                } else {
                    // no order to cancel, report success
                    final UpdateOrderStatusResponse response = new UpdateOrderStatusResponse();
                    response.success = Boolean.TRUE;
                    result = Single.just(response);
                }

                return result;
            }
            default: {
                final Throwable error = (Throwable) argument;
                // Code 4 goes unlogged; any other code is logged together with the error before
                // the not-cancelled state is set.
                if (SendException.codeOf(error) != 4) {
                    ((Logger) presenter.logger).error("Error on cancelling order", error);
                }
                // CreateOrderStateStep 2 sets STATE_CREATE_ORDER_NOT_CANCELED once this one-item
                // Observable completes.
                return Observable.just(new KeyValueEntry(null, null))
                        .doOnComplete(new CreateOrderStateStep(presenter, 2));
            }
        }
    }
}
