package app.payment.flow;

import app.factory.ActivityNavigator;
import app.factory.CheckoutInteractor;

import java.util.function.Consumer;

/**
 * Opens the activity of a wallet top-up's payment screen, picked by kind: 0 the mobile-money
 * account details (MTN, M-Pesa), 1 the payment-with-code screen (Pix).
 */
public final class PaymentFlowHandler implements Consumer {
    public final int kind;
    public final ActivityNavigator navigator;

    public PaymentFlowHandler(CheckoutInteractor interactor, int kind) {
        this.kind = kind;
        this.navigator = new ActivityNavigator(interactor, kind == 0 ? 23 : 29);
    }

    @Override
    public final void accept(Object value) {
        this.navigator.accept((Integer) value);
    }
}
