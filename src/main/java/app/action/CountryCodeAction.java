package app.action;

import app.wiring.EnumValueBase;

/**
 * A CountryCodeActionType sent to the country code picker's presenter together with its value.
 */
public final class CountryCodeAction extends EnumValueBase {
    public CountryCodeAction(CountryCodeActionType kind, Object value) {
        super(kind, value);
    }
}
