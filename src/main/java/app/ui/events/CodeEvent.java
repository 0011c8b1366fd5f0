/*
 * Code-screen event that forwards its enum type and payload to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class CodeEvent extends EnumValueBase {

    public CodeEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
