package tracking;

import app.ui.events.CardFormAction;
import app.ui.events.CardFormEvent;

import java.util.function.Supplier;

/**
 * The value a card form dialog's button hands back when it is chosen; the dialog results are
 * merged into the card form's events (CardPaymentPresenter), so a value is a CardFormEvent.
 * <ul>
 * <li>10: the camera permission dialog's positive button: open the app's settings.</li>
 * <li>11: the pending card dialog's confirm button: the passenger agrees to the pending card.</li>
 * <li>12 and any other kind: an information dialog's confirm button, which only closes it (no
 * event).</li>
 * </ul>
 */
public final class TrackingCallback implements Supplier {
    public final int kind;

    public TrackingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 10:
                return new CardFormEvent(CardFormAction.SHOW_APP_SETTINGS, null);
            case 11:
                return new CardFormEvent(CardFormAction.PENDING_CARD_AGREED, null);
            default:
                return null;
        }
    }
}
