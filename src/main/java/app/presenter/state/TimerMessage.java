package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class TimerMessage extends EnumValuePair {
    public TimerMessage(Enum kind, Object value) {
        super(kind, value);
    }
}
