/*
 * Payment-method event holding an enum type and payload through EnumValueBase.
 */
package app.ui.events;

import app.wiring.EnumValueBase;

public final class PaymentMethodEvent extends EnumValueBase {

    public PaymentMethodEvent(final Enum type, final Object payload) {
        super(type, payload);
    }
}
