/*
 * Forwards an enum constant and an object unchanged to EnumValueBase.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class PaymentEventMessage extends EnumValueBase {
    public PaymentEventMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
