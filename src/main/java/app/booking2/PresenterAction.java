/*
 * Runs one of two order presenter actions as an RxJava Action: kind 0 hides the progress
 * indicator, and any other kind validates payment methods.
 */
package app.booking2;

import io.reactivex.rxjava3.functions.Action;

import app.booking3.OrderPresenter;
import app.presenter.state.ServiceEventType;

public final class PresenterAction implements Action {
    public final int kind;
    public final OrderPresenter presenter;

    public PresenterAction(OrderPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    ServiceEventType eventType = ServiceEventType.SHOW_PROGRESS;
                    Boolean value = Boolean.FALSE;
                    // Counterpart of the SHOW_PROGRESS TRUE that BookingEventConsumer kind 1
                    // sends.
                    this.presenter.sendEvent(eventType, value);
                    return;
                }
            default:
                this.presenter.validatePaymentMethods();
                return;
        }
    }
}
