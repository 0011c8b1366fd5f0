/*
 * Builds either a top-up presenter or a coupon activation presenter for the captured quote on each
 * call to get, choosing by kind. Both receive the host's view context and slide TO_BOTTOM.
 */
package app.factory;

import app.booking2.CouponActivationPresenter;
import app.checkout.Navigator;
import app.observers.TransitionType;
import app.payment.Quote;
import wallet.topup.TopUpPresenter;

import java.util.function.Supplier;

/**
 * Creates the quote screen selected by {@code kind} on demand.
 */
public final class TransitionFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final Quote adapter;

    public TransitionFactory(final CheckoutInteractor host, final Quote adapter, final int kind) {
        this.kind = kind;
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final Object get() {
        // Kinds 0, 2 and 4 give the top-up screen. Kinds 1, 3 and every other value give coupon
        // activation, so the even kind 6 and the negative kind -2 both give coupon activation.
        switch (kind) {
            case 0: {
                final Navigator navigator = new TopUpPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 1: {
                final Navigator navigator = new CouponActivationPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 2: {
                final Navigator navigator = new TopUpPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 3: {
                final Navigator navigator = new CouponActivationPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            case 4: {
                final Navigator navigator = new TopUpPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
            default: {
                final Navigator navigator = new CouponActivationPresenter(host.viewContext, adapter);
                navigator.direction = TransitionType.TO_BOTTOM;
                return navigator;
            }
        }
    }
}
