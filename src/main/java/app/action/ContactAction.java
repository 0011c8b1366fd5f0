package app.action;

import app.wiring.EnumValueBase;

/**
 * A ContactActionType sent to the contacts presenter together with its value.
 */
public final class ContactAction extends EnumValueBase {
    public ContactAction(ContactActionType kind, Object value) {
        super(kind, value);
    }
}
