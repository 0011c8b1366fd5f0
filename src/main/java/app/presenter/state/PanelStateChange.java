package app.presenter.state;

import app.wiring.EnumValuePair;

/**
 * Pairs a panel state constant with its untyped data.
 */
public final class PanelStateChange extends EnumValuePair {
    public PanelStateChange(Enum kind, Object value) {
        super(kind, value);
    }
}
