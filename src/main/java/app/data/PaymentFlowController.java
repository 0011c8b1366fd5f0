package app.data;

/**
 * An order whose cancellation went through (app.trips.Order): reset clears its notification at once.
 */
public interface PaymentFlowController {
    void reset();
}
