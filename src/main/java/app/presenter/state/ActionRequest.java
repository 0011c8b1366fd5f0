package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs an options state with its data, such as the list of selectable options.
 */
public final class ActionRequest extends EnumValuePair {
    public ActionRequest(Enum kind, Object value) {
        super(kind, value);
    }
}
