package app.payment2;

/**
 * Payment method kinds with integer codes as carried in PaymentOrder tag 6; codes 5 to 9 are not
 * used.
 */
public enum PaymentMethodType {
    CASH(1),
    CREDIT_CARD(2),
    PAY_PAL(3),
    TERMINAL(4),
    THIRD_PARTY(10),
    WALLET(11),
    CORPORATE_ACCOUNT(12),
    APPLE_PAY(13);
    
    /**
     * Written by PaymentOrder.writeFields through writeEnum and mapped back by fromCode.
     */
    public final int code;

    PaymentMethodType(int i) {
        this.code = i;
    }

    /**
     * Codes 1 to 4 and 10 to 13 map to constants. Any other code, such as 5, yields null, which
     * PaymentOrder stores and which makes its isInitialized false.
     */
    public static PaymentMethodType fromCode(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        switch (i) {
                            case 10:
                                return THIRD_PARTY;
                            case 11:
                                return WALLET;
                            case 12:
                                return CORPORATE_ACCOUNT;
                            case 13:
                                return APPLE_PAY;
                            default:
                                return null;
                        }
                    } else {
                        return TERMINAL;
                    }
                } else {
                    return PAY_PAL;
                }
            } else {
                return CREDIT_CARD;
            }
        } else {
            return CASH;
        }
    }
}
