/*
 * Call-screen event pairing an action constant with a payload via EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface event.
 *
 */
public final class CallEvent extends EnumValueBase {

    public CallEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
