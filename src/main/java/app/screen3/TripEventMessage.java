/*
 * Forwards an enum constant and an object unchanged to EnumValueBase.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class TripEventMessage extends EnumValueBase {
    public TripEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
