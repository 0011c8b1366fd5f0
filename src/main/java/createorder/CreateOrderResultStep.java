/*
 * Turns a create-order result (step 0) or a cancel response (any other step) into a presenter
 * state, and keeps secondOrderActive consistent with that state.
 */
package createorder;

import app.availability.CreateOrderPresenter;
import app.availability.OrderState;
import app.messages.UpdateOrderStatusResponse;
import app.util4.KeyValueEntry;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Updates the state after an order was created or cancelled.
 */
public final class CreateOrderResultStep implements Consumer {

    public final int step;
    public final CreateOrderPresenter presenter;

    public CreateOrderResultStep(final CreateOrderPresenter presenter, final int step) {
        this.step = step;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object argument) {
        // Only 0 is special; every other step treats the argument as an UpdateOrderStatusResponse.
        switch (step) {
            case 0: {
                // result of the create order request
                final KeyValueEntry orderParams = (KeyValueEntry) argument;
                final String state;
                // The entry's value must be an OrderState. Kind 1 counts as success; any other
                // kind, for example 2, gives STATE_CREATE_ORDER_FAILURE and leaves
                // secondOrderActive unchanged.
                final int status = ((OrderState) orderParams.value).kind;
                if (status == 1) {
                    state = "STATE_CREATE_ORDER_OK";
                    presenter.secondOrderActive = true;
                } else {
                    state = "STATE_CREATE_ORDER_FAILURE";
                }
                presenter.setState(state);
                return;
            }
            default: {
                final UpdateOrderStatusResponse response = (UpdateOrderStatusResponse) argument;
                final String state;
                // success is unboxed, so a null value throws NullPointerException. TRUE, as
                // CancelOrderStep returns when there is no order id, clears secondOrderActive and
                // sets the cancelled state.
                if (response.success) {
                    presenter.secondOrderActive = false;
                    state = "STATE_CREATE_ORDER_CANCELED";
                } else {
                    // A failed cancel leaves secondOrderActive as it was.
                    state = "STATE_CREATE_ORDER_NOT_CANCELED";
                }
                presenter.setState(state);
                return;
            }
        }
    }
}
