package events;

import app.wiring.EnumValueBase;

/**
 * A CompanyActionType sent to the company picker controller together with its value.
 */
public final class CompanyValue extends EnumValueBase {
    public CompanyValue(CompanyActionType kind, Object value) {
        super(kind, value);
    }
}
