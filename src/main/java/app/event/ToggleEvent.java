package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link ToggleKind} with its payload.
 */
public final class ToggleEvent extends EnumValueBase {
    public ToggleEvent(ToggleKind kind, Object value) {
        super(kind, value);
    }
}
