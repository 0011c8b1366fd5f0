package app.data;

/**
 * Runs an order's payment flow; reset starts it over (after a cancellation went through).
 */
public interface PaymentFlowController {
    void reset();
}
