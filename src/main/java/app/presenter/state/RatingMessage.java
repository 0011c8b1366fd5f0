package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class RatingMessage extends EnumValuePair {
    public RatingMessage(Enum kind, Object value) {
        super(kind, value);
    }
}
