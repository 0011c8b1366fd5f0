package app.presenter.state;

import app.wiring.EnumValueBase;

/**
 * A PreorderState change sent to the screen together with its value.
 */
public final class PreorderStateMessage extends EnumValueBase {
    public PreorderStateMessage(PreorderState kind, Object value) {
        super(kind, value);
    }
}
