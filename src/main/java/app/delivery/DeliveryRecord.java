/*
 * An immutable delivery line: ids, two money amounts, a quantity, text, an optional number, a time
 * and an enabled flag. Equality and hashing use only id.
 */
package app.delivery;

import java.util.Objects;

import app.payment3.EntityId;
import app.payment3.Money;

public final class DeliveryRecord {
    public final EntityId id;
    public final EntityId parentId;
    public final Money amount;
    public final double quantity;
    public final Money extraAmount;
    public final String text;
    public final Integer number;
    public final long time;
    public final boolean enabled;

    public DeliveryRecord(EntityId id, EntityId parentId, Money amount, double quantity, Money extraAmount, String text, Integer number, long time, boolean enabled) {
        this.id = id;
        this.parentId = parentId;
        this.amount = amount;
        this.quantity = quantity;
        this.extraAmount = extraAmount;
        this.text = text;
        this.number = number;
        this.time = time;
        this.enabled = enabled;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Needs the exact class. Records with the same id and different amounts are equal.
            if (obj != null && DeliveryRecord.class == obj.getClass()) {
                return Objects.equals(this.id, ((DeliveryRecord) obj).id);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // id must be non-null here, although equals accepts a null id.
        return this.id.hashCode();
    }
}
