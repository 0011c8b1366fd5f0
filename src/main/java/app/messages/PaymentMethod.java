package app.messages;

/**
 * Payment methods, each bound to the fixed integer code given here.
 */
public enum PaymentMethod {
   BY_CARD(1),
   BY_NATIVE_APPLE_PAY(2),
   BY_STRIPE_APPLE_PAY(6);

   public final int code;

   private PaymentMethod(int n2) {
      this.code = n2;
   }
}
