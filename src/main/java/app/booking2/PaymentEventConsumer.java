/*
 * Routes Rx callbacks to TripPaymentPresenter, with kind choosing the callback. Kinds 1 and 5 are
 * error handlers: they log the error and show a payment error built from the trip's price. Kind 3
 * turns the list of available methods into two view flags. Kind 8 saves cash as the trip's method
 * and then selects it. Kinds 4, 6 and 7 forward the value to the matching presenter method. Any
 * kind above 8 forwards a non-null selection.
 */
package app.booking2;

import app.delivery.TrackingContext;
import app.instrument.PaymentRepository;
import app.payment3.Money;
import app.payment3.Payment;
import app.payment3.PaymentMethod;
import app.presenter.state.PaymentViewState;
import app.presenter.state.PointInfoWithText;
import app.util.StringUtils;
import app.trips.Order;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// The kind selects which presenter callback receives the event.
public final class PaymentEventConsumer implements Consumer {
    /**
     * Fixed at construction; kinds 0 to 8 have cases, and any other value takes the default
     * branch.
     */
    public final int kind;
    public final TripPaymentPresenter presenter;

    public PaymentEventConsumer(TripPaymentPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A ready session binds the trip again, which reloads its payment methods and
                // selection.
                this.presenter.bindTrip(this.presenter.trip);
                return;
            case 1: {
                // The value must be a Throwable; its message is appended to the log text, and the
                // trip's price feeds the error state.
                Throwable error = (Throwable) obj;
                TripPaymentPresenter tripPaymentPresenter = this.presenter;
                String message = StringUtils.concat("Error on order payment: ", error.getMessage());
                tripPaymentPresenter.logger.error(message, error);
                Money price = tripPaymentPresenter.trip.getPrice();
                // Kotlin default-argument constructor: the remaining fields keep their defaults.
                tripPaymentPresenter.setState(PaymentViewState.SHOW_PAYMENT_ERROR, new PointInfoWithText(price, 2, null));
                return;
            }
            case 2:
                this.presenter.close();
                return;
            case 3:
                TripPaymentPresenter tripPaymentPresenter = this.presenter;
                tripPaymentPresenter.getClass();
                List<PaymentMethod> list2 = (List) obj;
                List singletonList = Collections.singletonList(PaymentMethod.CASH);
                // Works on a copy so the caller's list is left intact.
                List copy = list2 == null ? null : new ArrayList(list2);
                if (copy != null && CollectionUtils.isNotEmpty(singletonList)) {
                    // Every CASH entry is removed. For example, [CASH, APPLE_PAY] leaves
                    // [APPLE_PAY], which enables custom payments and marks Apple Pay available,
                    // while [CASH] leaves an empty list and both flags false.
                    copy.removeAll(singletonList);
                }
                tripPaymentPresenter.sendState(PaymentViewState.ENABLE_CUSTOM_PAYMENTS, !copy.isEmpty());
                // Stored on the presenter as well as sent, so later presenter code can read it.
                tripPaymentPresenter.applePayAvailable = copy.contains(PaymentMethod.APPLE_PAY);
                tripPaymentPresenter.sendState(PaymentViewState.SHOW_APPLE_PAY_AVAILABLE, tripPaymentPresenter.applePayAvailable);
                return;
            case 4:
                this.presenter.onPaymentSelected((TrackingContext) obj);
                return;
            case 5: {
                Throwable error = (Throwable) obj;
                TripPaymentPresenter paymentPresenter = this.presenter;
                String message = StringUtils.concat("Error on order payment: ", error.getMessage());
                paymentPresenter.logger.error(message, error);
                Money price = paymentPresenter.trip.getPrice();
                // Kotlin default-argument constructor: the remaining fields keep their defaults.
                paymentPresenter.setState(PaymentViewState.SHOW_PAYMENT_ERROR, new PointInfoWithText(price, 2, null));
                return;
            }
            case 6:
                this.presenter.onPaymentUpdated((Payment) obj);
                return;
            case 7:
                this.presenter.bindTrip((Order) obj);
                return;
            case 8: {
                TripPaymentPresenter paymentPresenter = this.presenter;
                PaymentRepository paymentRepository = paymentPresenter.payInteractor;
                PaymentMethod cash = PaymentMethod.CASH;
                // The method is saved to the repository before it is selected, each with its own
                // cash context that has no card.
                paymentRepository.savePaymentMethod(paymentPresenter.trip, new TrackingContext(cash, null));
                paymentPresenter.onPaymentSelected(new TrackingContext(cash, null));
                return;
            }
            default: {
                TrackingContext selection = (TrackingContext) obj;
                // A null selection is dropped and the presenter is not called.
                if (selection != null) {
                    this.presenter.onPaymentSelected(selection);
                }
                return;
            }
        }
    }
}
