package app.events;

import app.wiring.EnumValueBase;

/**
 * A SendAction sent to the feedback controller together with its value.
 */
public final class SendEvent extends EnumValueBase {
    public SendEvent(SendAction kind, Object value) {
        super(kind, value);
    }
}
