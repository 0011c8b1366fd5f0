package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a route state constant with its untyped data.
 */
public final class RouteStateChange extends EnumValuePair {
    public RouteStateChange(Enum kind, Object value) {
        super(kind, value);
    }
}
