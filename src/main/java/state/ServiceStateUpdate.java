package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a service details state constant (app.presenter.state.ServiceState) with its untyped data.
 */
public class ServiceStateUpdate extends EnumValuePair {
    public ServiceStateUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
