package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link DialogKind} with its payload.
 */
public final class DialogEvent extends EnumValueBase {
    public DialogEvent(DialogKind kind, Object value) {
        super(kind, value);
    }
}
