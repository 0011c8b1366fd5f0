/*
 * Passes its enum constant and object straight to EnumValueBase, adding nothing.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class TripActionWrapper extends EnumValueBase {
    public TripActionWrapper(Enum e, Object obj) {
        super(e, obj);
    }
}
