/*
 * Forwards an enum constant and an object unchanged to EnumValueBase.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class CalendarEventWrapper extends EnumValueBase {
    public CalendarEventWrapper(Enum e, Object obj) {
        super(e, obj);
    }
}
