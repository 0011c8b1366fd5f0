package app.permissions;

import app.payment3.Address2;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;
import app.ride.RideSession;

/**
 * The notice that an order was cancelled by the service (the cancel screen shows it, ScreenDelegate
 * render 5): the cancelled message over the order's address, and one OK button whose press emits
 * the given event.
 */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /**
     * @param label the notice's text; null shows the order's address (its formatted line, else its
     *              street) under the cancelled message
     */
    public static SimpleRequest resolve(RideSession session, Address2 address, Object onConfirm, String label) {
        SimpleRequestBuilder builder = new SimpleRequestBuilder(0);
        builder.title = session.getProfile().getCancelledMessage();
        if (label == null && address != null) {
            label = address.formattedAddress != null ? address.formattedAddress : address.street;
        }
        builder.label = label;
        builder.setMainAction(() -> onConfirm, session.getProfile().okText());
        return builder.build();
    }

    /**
     * How the order stands with payment, as the paid status shows it (its kind code): 0 paid or
     * not yet due (the payment method is shown), 1 free (a final cost of zero), 2 not paid (the
     * trip finished unpaid or money is left to pay).
     */
    public static int paymentState(app.trips.Order order) {
        app.payment3.Money cost = order.finalCost();
        if (cost != null && cost.amount != null && cost.amount == 0L) {
            return 1;
        }
        app.payment3.Money remaining = order.remainingCost();
        if (order.status() == app.messages.OrderStatus.FINISHED_UNPAID || (remaining != null && remaining.amount > 0L)) {
            return 2;
        }
        return 0;
    }
}
