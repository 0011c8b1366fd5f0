package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a trip view state constant with its untyped data.
 */
public final class TripViewStateChange extends EnumValuePair {
    public TripViewStateChange(Enum kind, Object value) {
        super(kind, value);
    }
}
