package app.presenter.state;

import app.events.ItemsEventType;
import app.wiring.EnumValueBase;

/**
 * An items list screen event (ItemsEventType) sent to the screen together with its value; the
 * rewards list posts its items through it.
 */
public final class ScreenStateMessage extends EnumValueBase {
    public ScreenStateMessage(ItemsEventType kind, Object value) {
        super(kind, value);
    }
}
