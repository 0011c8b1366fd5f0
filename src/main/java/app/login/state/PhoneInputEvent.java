package app.login.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a phone input state with its untyped data.
 */
public final class PhoneInputEvent extends EnumValuePair {
    public PhoneInputEvent(Enum event, Object data) {
        super(event, data);
    }
}
