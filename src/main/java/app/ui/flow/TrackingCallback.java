package app.ui.flow;

import app.screen3.BookingEvent;
import app.screen3.BookingEventMessage;

import java.util.function.Supplier;

/**
 * Supplies the booking screen's event for a button of one of its dialogs, selected by type; the
 * event joins the screen's intents through the dialog results.
 */
public final class TrackingCallback implements Supplier {
    public final int type;

    public TrackingCallback(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 1:
                // The pickup time can't be used: "change time" opens the time choice.
                return new BookingEventMessage(BookingEvent.CHOOSE_TIME, null);
            case 2:
            case 3:
                // The payment (method) can't be used: acknowledging opens the payment choice.
                return new BookingEventMessage(BookingEvent.CHOOSE_PAYMENT_TYPE, null);
            case 4:
            case 5:
                // The order (or the other service class offered) is confirmed: the flow goes on.
                return new BookingEventMessage(BookingEvent.FINISH_INTERNAL, null);
            // Declining the other service class only closes the dialog, leaving the choice to the
            // screen's list.
            default:
                return null;
        }
    }
}
