package app.events;

import app.wiring.EnumValueBase;

/**
 * A view event of the account screen: its AccountScreenEvent kind and the value it carries.
 */
public final class AccountEvent extends EnumValueBase {
    public AccountEvent(AccountScreenEvent kind, Object value) {
        super(kind, value);
    }
}
