package app.presenter.state;

import app.wiring.EnumValueBase;

/**
 * A AppInfoAction change sent to the screen together with its value.
 */
public final class AppInfoMessage extends EnumValueBase {
    public AppInfoMessage(AppInfoAction kind, Object value) {
        super(kind, value);
    }
}
