package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class ItemsMessage extends EnumValuePair {
    public ItemsMessage(Enum kind, Object value) {
        super(kind, value);
    }
}
