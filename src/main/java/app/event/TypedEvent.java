package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link EventType} with its payload.
 */
public final class TypedEvent extends EnumValueBase {
    public TypedEvent(EventType kind, Object value) {
        super(kind, value);
    }
}
