/*
 * Typed wrapper passing an enum event and its data unchanged to EnumValuePair.
 */
package app.presenter.state;

import app.wiring.EnumValuePair;

public final class MapEvent extends EnumValuePair {
    public MapEvent(Enum event, Object data) {
        super(event, data);
    }
}
