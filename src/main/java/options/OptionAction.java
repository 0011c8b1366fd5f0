package options;

import app.screen3.PickupEvent;
import app.screen3.PickupEventMessage;

import java.util.function.Supplier;

/**
 * Supplies the event a dialog option of the order screen sends back when it is chosen, selected
 * by kind (OrderScreenPresenter's dialogs).
 */
public final class OptionAction implements Supplier {
    public final int kind;

    public OptionAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 18:
                // The pickup time occurs twice (a clock change): the first, earlier occurrence.
                return new PickupEventMessage(PickupEvent.PICK_NEW_OR_OLD_TIME, Boolean.FALSE);
            case 19:
                // The second, later occurrence of the doubled pickup time.
                return new PickupEventMessage(PickupEvent.PICK_NEW_OR_OLD_TIME, Boolean.TRUE);
            case 20:
                // The order cancellation is confirmed.
                return new PickupEventMessage(PickupEvent.CANCEL_CONFIRMED, null);
            case 21:
                // No suitable tariff: back to the previous screen to change the order.
                return new PickupEventMessage(PickupEvent.EXIT_BACK, null);
            case 22:
                // The pickup time does not exist (a clock change): pick another time.
                return new PickupEventMessage(PickupEvent.PICKUP_TIME, null);
            case 23:
                // The order failed for a passing reason: order again.
                return new PickupEventMessage(PickupEvent.ORDER, null);
            default:
                throw new IllegalStateException("Unknown option kind " + this.kind);
        }
    }
}
