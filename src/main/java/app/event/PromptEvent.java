package app.event;

import app.wiring.EnumValueBase;

/**
 * A screen event of kind {@link PromptKind} with its payload.
 */
public final class PromptEvent extends EnumValueBase {
    public PromptEvent(PromptKind kind, Object value) {
        super(kind, value);
    }
}
