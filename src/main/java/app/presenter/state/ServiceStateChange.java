package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a service state constant with its untyped data.
 */
public final class ServiceStateChange extends EnumValuePair {
    public ServiceStateChange(Enum kind, Object value) {
        super(kind, value);
    }
}
