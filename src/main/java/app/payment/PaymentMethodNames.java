package app.payment;

import app.payment2.PaymentMethod;

/**
 * The name a payment method is shown by on the wallet screens; the wallets and services keep their
 * own brand names, which are not translated.
 */
public final class PaymentMethodNames {
    private PaymentMethodNames() {
    }

    public static String displayName(PaymentMethod method) {
        switch (method) {
            case BY_COUPON:
                return "Coupon";
            case BY_CARD:
                return "Card";
            case BY_NATIVE_APPLE_PAY:
            case BY_STRIPE_APPLE_PAY:
                return "Apple Pay";
            case BY_PIX:
                return "Pix";
            case BY_GOPAY:
                return "GoPay";
            case BY_MTN:
                return "MTN MoMo";
            case BY_MPESA:
                return "M-Pesa";
            case BY_ZAIN_CASH:
                return "Zain Cash";
            case BY_FAWRY:
                return "Fawry";
            case BY_DANA_E_WALLET:
                return "DANA";
            default:
                return method.name();
        }
    }
}
