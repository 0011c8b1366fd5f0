/*
 * Mode-selection event wrapping an enum type and payload in EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface event.
 *
 */
public final class ModeSelectEvent extends EnumValueBase {

    public ModeSelectEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
