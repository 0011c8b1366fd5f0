package app.messages;

/**
 * How a payment is carried out.
 */
public enum PaymentFlow {
    BY_NATIVE_APPLE_PAY
}
