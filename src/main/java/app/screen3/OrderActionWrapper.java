/*
 * Passes its enum constant and object straight to EnumValueBase, adding nothing.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class OrderActionWrapper extends EnumValueBase {
    public OrderActionWrapper(Enum e, Object obj) {
        super(e, obj);
    }
}
