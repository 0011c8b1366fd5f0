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
}
