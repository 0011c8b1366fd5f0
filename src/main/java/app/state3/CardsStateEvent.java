package app.state3;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class CardsStateEvent extends EnumValuePair {
    public CardsStateEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
