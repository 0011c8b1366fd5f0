package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class MenuStateEvent extends EnumValuePair {
    public MenuStateEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
