/*
 * Clipboard-screen event storing an enum type and payload in EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface event.
 *
 */
public final class ClipboardEvent extends EnumValueBase {

    public ClipboardEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
