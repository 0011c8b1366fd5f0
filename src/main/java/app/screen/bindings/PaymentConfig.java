package app.screen.bindings;

/**
 * The payment configuration that app.instrument.PaymentDependencies hands to payment code beside
 * its action holder and scheduler.
 */
public final class PaymentConfig {
}
