/*
 * Performs one fixed presenter update, chosen by the step number, when run as an RxJava Action.
 */
package createorder;

import app.availability.CreateOrderPresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Sets the create order state.
 */
public final class CreateOrderStateStep implements Action {

    public final int step;
    public final CreateOrderPresenter presenter;

    public CreateOrderStateStep(final CreateOrderPresenter presenter, final int step) {
        this.step = step;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Steps 0 and 5 both clear the state, and 6 and any unlisted number both set the creating
        // state. Step 4 alone changes no state and only clears fallbackSubscribed.
        switch (step) {
            case 0:
                presenter.setState(null);
                return;
            case 1:
                presenter.setState("STATE_CREATE_ORDER_CANCELLING");
                return;
            case 2:
                presenter.setState("STATE_CREATE_ORDER_NOT_CANCELED");
                return;
            case 3:
                presenter.setState("STATE_CREATE_ORDER_FAILURE");
                return;
            case 4:
                presenter.fallbackSubscribed = false;
                return;
            case 5:
                presenter.setState(null);
                return;
            case 6:
                presenter.setState("STATE_CREATE_ORDER_CREATING");
                return;
            default:
                presenter.setState("STATE_CREATE_ORDER_CREATING");
                return;
        }
    }
}
