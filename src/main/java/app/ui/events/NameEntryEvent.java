/*
 * Name-entry event storing its enum type and payload via EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class NameEntryEvent extends EnumValueBase {

    public NameEntryEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
