package app.screen3;

import app.wiring.EnumValueBase;

/**
 * Binds a details screen event to its payload.
 */
public final class DetailsEventMessage extends EnumValueBase {
    public DetailsEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
