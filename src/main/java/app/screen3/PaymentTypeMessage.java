/*
 * Forwards an enum constant and an object unchanged to EnumValueBase.
 */
package app.screen3;

import app.wiring.EnumValueBase;

public final class PaymentTypeMessage extends EnumValueBase {
    public PaymentTypeMessage(Enum e, Object obj) {
        super(e, obj);
    }
}
