package app.statechange;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class AccountStateEvent extends EnumValuePair {
    public AccountStateEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
