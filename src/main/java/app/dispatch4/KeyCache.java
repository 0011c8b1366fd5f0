package app.dispatch4;

import app.payment.model.OperationType;
import app.payment3.EntityId;

import java.util.EnumMap;

/**
 * The timeline keys of one account, one CacheKey per operation type, made on first use.
 */
public final class KeyCache {
    public final EntityId source;
    public final EnumMap keys = new EnumMap(OperationType.class);

    public KeyCache(EntityId source) {
        this.source = source;
    }
}
