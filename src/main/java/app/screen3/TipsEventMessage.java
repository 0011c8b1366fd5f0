/*
 * Forwards an enum constant and an object unchanged to EnumValueBase.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class TipsEventMessage extends EnumValueBase {
    public TipsEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
