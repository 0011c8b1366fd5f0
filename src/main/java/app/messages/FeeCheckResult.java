package app.messages;

import app.payment3.Money;

/**
 * The answer to a cancel request (the session's UpdateOrderStatusResponse, as the cancel screen's
 * Dispatcher kind 19 reads it): either the order is cancelled (completed), or a cancellation fee
 * must be confirmed first (feeRequired, with the fee).
 */
public interface FeeCheckResult {
    boolean getCompleted();

    boolean getFeeRequired();

    Money getFee();
}
