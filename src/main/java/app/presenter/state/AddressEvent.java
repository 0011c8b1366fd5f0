package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs an address event type constant with its untyped data.
 */
public final class AddressEvent extends EnumValuePair {
    public AddressEvent(Enum kind, Object value) {
        super(kind, value);
    }
}
