package input;

import app.events.PaymentViewModel;
import app.wiring.EnumValueBase;

/**
 * A user info screen action of kind {@link PaymentViewModel} with its payload (the edited text,
 * the picked image or source, or the dialog action).
 */
public final class ActionEvent extends EnumValueBase {
    public ActionEvent(PaymentViewModel type, Object payload) {
        super(type, payload);
    }
}
