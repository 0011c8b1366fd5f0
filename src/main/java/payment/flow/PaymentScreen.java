package payment.flow;

import presenter.ViewListener;

/**
 * Marker view type for the payment screen.
 */
public interface PaymentScreen extends ViewListener {
}
