package app.action;

import app.wiring.EnumValueBase;

/**
 * A HelpActionType sent to the help presenter together with its value.
 */
public final class HelpAction extends EnumValueBase {
    public HelpAction(HelpActionType kind, Object value) {
        super(kind, value);
    }
}
