package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * A AppInfoAction change sent to the screen together with its value.
 */
public final class AppInfoMessage extends EnumValuePair {
    public AppInfoMessage(AppInfoAction kind, Object value) {
        super(kind, value);
    }
}
