/*
 * Holds an enum constant with a value, passing both to EnumValueBase's constructor.
 */
package app.event;

import app.wiring.EnumValueBase;

public final class EnumEvent extends EnumValueBase {
    public EnumEvent(Enum e, Object value) {
        super(e, value);
    }
}
