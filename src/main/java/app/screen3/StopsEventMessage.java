/*
 * Passes its enum constant and object straight to EnumValueBase, adding nothing.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class StopsEventMessage extends EnumValueBase {
    public StopsEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
