package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a service screen event constant (ServiceEventType) with its untyped data.
 */
public final class ServiceEventUpdate extends EnumValuePair {
    public ServiceEventUpdate(ServiceEventType kind, Object value) {
        super(kind, value);
    }
}
