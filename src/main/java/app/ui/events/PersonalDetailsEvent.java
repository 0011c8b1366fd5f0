/*
 * Personal-details event forwarding its enum type and payload to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class PersonalDetailsEvent extends EnumValueBase {

    public PersonalDetailsEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
