/*
 * Builds a presenter around the captured order stream controller, chosen by kind, each time get is
 * called. Every branch passes the host's view context. Only the payment method screen gets an
 * explicit FADE transition; the other two keep their own defaults.
 */
package app.factory;

import app.availability.OrderStreamController;
import app.booking2.StopsListPresenter;
import app.booking2.ShareSettingsPresenter;
import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment.select.SelectPaymentMethodPresenter;

import java.util.function.Supplier;

/**
 * Creates the screen selected by {@code kind} for the order stream on demand.
 */
public final class ReceiverFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    /**
     * The controller is handed unchanged to every presenter this factory builds.
     */
    public final OrderStreamController source;

    public ReceiverFactory(final CheckoutInteractor host, final OrderStreamController source,
                           final int kind) {
        this.kind = kind;
        this.host = host;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Kind 0 gives share settings, 2 the stops list, and 1 or any other value the payment
        // method selection; for example, kind 5 also gives payment selection with a fade.
        switch (kind) {
            case 0:
                // Returned with no direction assigned, like the stops list in kind 2.
                return new ShareSettingsPresenter(host.viewContext, source);
            case 1: {
                final Navigator navigator = new SelectPaymentMethodPresenter(host.viewContext, source);
                navigator.direction = TransitionType.FADE;
                return navigator;
            }
            case 2:
                return new StopsListPresenter(host.viewContext, source);
            default: {
                final Navigator navigator = new SelectPaymentMethodPresenter(host.viewContext, source);
                navigator.direction = TransitionType.FADE;
                return navigator;
            }
        }
    }
}
