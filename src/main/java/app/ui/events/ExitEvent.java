/*
 * Exit event; type and payload go straight to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class ExitEvent extends EnumValueBase {

    public ExitEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
