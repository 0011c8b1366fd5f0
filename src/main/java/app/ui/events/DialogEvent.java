/*
 * Dialog event holding an enum type and payload via EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class DialogEvent extends EnumValueBase {

    public DialogEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
