/*
 * Phone-entry event storing its enum type and payload via EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class PhoneEntryEvent extends EnumValueBase {

    public PhoneEntryEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
