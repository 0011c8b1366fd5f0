package app.statechange;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class ShareStateEvent extends EnumValuePair {
    public ShareStateEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
