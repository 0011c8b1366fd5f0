package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a service state constant with its untyped data: the fares screen's update, as its view
 * (CheckoutPresenter) reads it.
 */
public final class ServiceStateChange extends state.ServiceStateUpdate {
    public ServiceStateChange(Enum kind, Object value) {
        super(kind, value);
    }
}
