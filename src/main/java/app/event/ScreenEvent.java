package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link ScreenKind} with its payload.
 */
public final class ScreenEvent extends EnumValueBase {
    public ScreenEvent(ScreenKind kind, Object value) {
        super(kind, value);
    }
}
