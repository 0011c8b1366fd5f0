/*
 * Runs one of three presenter actions chosen by kind. Kind 0 checks the step states after a
 * create-order command: it reports an error carrying the joined tags when any error state is
 * present, and otherwise highlights the driver. Kind 1 clears the busy flag, and any other kind
 * refreshes the presenter.
 */
package order.create;

import app.util.StringUtils;

import io.reactivex.rxjava3.functions.Action;

import java.util.Optional;

import app.booking3.BookingPresenter;
import app.util4.CollectionUtils;
import order.state.OrderStates;
import jalrinia.TimeConverter;

public final class CreateOrderAction implements Action {

    public final int kind;

    public final BookingPresenter presenter;

    public CreateOrderAction(BookingPresenter bookingPresenter, int kind) {
        this.kind = kind;
        this.presenter = bookingPresenter;
    }

    @Override
    public final void run() {
        BookingPresenter bookingPresenter = this.presenter;
        switch (this.kind) {
            case 0:
                // stepStates is the set last stored by CreateOrderEventConsumer kind 9, so this
                // check sees the most recent states delivered there.
                if (CollectionUtils.containsAny(bookingPresenter.stepStates, OrderStates.errorStates)) {
                    UnknownError unknownError = new UnknownError(StringUtils.concat("Order details error on create order command. Tags:\n ", TimeConverter.joinTags(bookingPresenter.stepStates)));
                    bookingPresenter.logger.report(unknownError);
                } else {
                    bookingPresenter.streamController.highlightedDriver.update(Optional.of(Boolean.TRUE));
                }
                return;
            case 1:
                bookingPresenter.busySubject.onNext(Boolean.FALSE);
                return;
            // Kind 2, which CreateOrderEventConsumer passes after checkout, lands here along with
            // any other unlisted kind.
            default:
                bookingPresenter.refresh();
                return;
        }
    }
}
