/*
 * Passes its enum constant and object straight to EnumValueBase, adding nothing.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class ConfirmEventMessage extends EnumValueBase {
    public ConfirmEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
