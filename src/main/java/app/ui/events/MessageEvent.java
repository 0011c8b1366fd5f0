/*
 * Message-screen event passing its enum type and payload to EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class MessageEvent extends EnumValueBase {

    public MessageEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
