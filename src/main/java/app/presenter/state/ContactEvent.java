/*
 * Typed wrapper passing an enum event and its data unchanged to EnumValuePair.
 */
package app.presenter.state;

import app.wiring.EnumValuePair;

public final class ContactEvent extends EnumValuePair {
    public ContactEvent(Enum event, Object data) {
        super(event, data);
    }
}
