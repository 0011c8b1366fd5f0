package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A render message of its screen: the action constant and its untyped value.
 */
public final class PaymentViewMessage extends EnumValuePair {
    public PaymentViewMessage(Enum kind, Object value) {
        super(kind, value);
    }
}
