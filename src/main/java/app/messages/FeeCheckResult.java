package app.messages;

import app.payment3.Money;

/**
 * The answer to a cancel request: either the order is cancelled (completed), or a cancellation
 * fee must be confirmed first (feeRequired, with the fee).
 */
public final class FeeCheckResult {
    public final boolean completed;
    public final boolean feeRequired;
    public final Money fee;

    public FeeCheckResult(boolean completed, boolean feeRequired, Money fee) {
        this.completed = completed;
        this.feeRequired = feeRequired;
        this.fee = fee;
    }
}
