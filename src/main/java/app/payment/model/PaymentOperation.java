/*
 * Immutable record of one payment operation. The constructor sets its operation type, card type,
 * order EntityId, description, TransactionType, two Money values and long timestamp once. Equality
 * rests on the order alone, because equals and hashCode read only that field. Two operations with
 * the same order therefore count as equal even when every other field differs. equals calls
 * order.equals, so it needs a non-null order, and only a PaymentOperation, never a subclass, can
 * compare equal.
 */
package app.payment.model;

import app.messages.CardType;
import app.messages.TransactionType;

import java.util.Objects;

import app.payment3.EntityId;
import app.payment3.Money;

public final class PaymentOperation {
    public final OperationType operationType;
    public final CardType paymentMethod;
    public final EntityId order;
    public final String description;
    public final TransactionType amount;
    public final Money card;
    public final Money cardInfo;
    public final long timestamp;

    public PaymentOperation(EntityId order, Money card, Money cardInfo, OperationType operationType, TransactionType amount, CardType paymentMethod, long timestamp,
                            String description) {
        super();
        this.order = order;
        this.card = card;
        this.amount = amount;
        this.paymentMethod = paymentMethod;
        this.timestamp = timestamp;
        this.operationType = operationType;
        this.cardInfo = cardInfo;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PaymentOperation operation = (PaymentOperation) obj;
        return order.equals(operation.order);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(order);
    }

}
