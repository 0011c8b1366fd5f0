/*
 * Function that turns each DeliveryRecord into a DeckItemModel. It captures both filter ids and
 * the timestamp once, so every record mapped by one instance is judged against the same values.
 */
package app.deck;


import java.util.function.Function;

import app.delivery.DeliveryRecord;
import app.payment3.EntityId;

public final class ItemMapper implements Function {
    public final EntityId primaryFilter;
    public final EntityId secondaryFilter;
    public final long timestamp;

    public ItemMapper(EntityId primaryFilter, EntityId secondaryFilter, long timestamp) {
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
        this.timestamp = timestamp;
    }

    /**
     * Forwards to the interface default.
     */
    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return new DeckItemModel((DeliveryRecord) obj, this.primaryFilter, this.secondaryFilter, this.timestamp);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
