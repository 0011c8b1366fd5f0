package app.dialogs;

import app.screen3.TripActionEvent;
import app.screen3.TripActionMessage;

import java.util.function.Supplier;

/**
 * Supplies the trip screen's event for a dialog button, picked by kind: 7 the OK of the
 * recreate-order dialog (leaves the screen), 8 the extra action of the alert (turns push
 * notifications on).
 */
public final class DialogCallback implements Supplier {
    public final int kind;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
                return new TripActionMessage(TripActionEvent.EXIT, null);
            case 8:
                return new TripActionMessage(TripActionEvent.ENABLE_PUSH_NOTIFICATIONS, null);
            default:
                // Other kinds supply no event, so the button only closes its dialog.
                return null;
        }
    }
}
