package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link ActionKind} with its payload.
 */
public final class ActionEvent extends EnumValueBase {
    public ActionEvent(ActionKind kind, Object value) {
        super(kind, value);
    }
}
