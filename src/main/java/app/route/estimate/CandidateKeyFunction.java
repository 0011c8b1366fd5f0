/*
 * Extracts a long sort key chosen by kind: kind 0 gives a TripEstimation's cost amount, which
 * RouteEstimator uses to pick the cheapest. Kind 1 gives a PaymentOperation's timestamp, and any
 * other kind gives a ChatItem's negated timestamp.
 */
package app.route.estimate;

import app.messages.TripEstimation;

import app.compose.ChatItem;

import app.payment3.Money;

import app.payment.model.PaymentOperation;

import java.util.function.ToLongFunction;

public final class CandidateKeyFunction implements ToLongFunction {
  public final int kind;

  public CandidateKeyFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final long applyAsLong(Object o) {
    long key;
    switch (kind) {
      case 0:
        Money cost = ((TripEstimation) o).cost;
        key = cost.amount;
        return key;
      case 1:
        PaymentOperation operation = (PaymentOperation) o;
        key = operation.timestamp;
        return key;
      default:
        ChatItem item = (ChatItem) o;
        key = item.timestamp;
        // Negating makes an ascending sort put newer items first: timestamps 100 and 200 become
        // -100 and -200.
        return -key;
    }
  }
}
