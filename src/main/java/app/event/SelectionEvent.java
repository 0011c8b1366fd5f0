package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link SelectionKind} with its payload.
 */
public final class SelectionEvent extends EnumValueBase {
    public SelectionEvent(SelectionKind kind, Object value) {
        super(kind, value);
    }
}
