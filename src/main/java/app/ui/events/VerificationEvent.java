/*
 * Verification event that keeps an enum type and payload via EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

/**
 * User interface  event.
 *
 */
public final class VerificationEvent extends EnumValueBase {

    public VerificationEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
