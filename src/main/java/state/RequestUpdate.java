package state;

import app.wiring.EnumValuePair;

/**
 * Pairs a request type constant with its untyped data.
 */
public final class RequestUpdate extends EnumValuePair {
    public RequestUpdate(Enum kind, Object value) {
        super(kind, value);
    }
}
