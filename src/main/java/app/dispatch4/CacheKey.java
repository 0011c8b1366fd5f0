/*
 * Identifies one bucket of the timeline index, an account paired with an operation type, and
 * compares keys by value so that two separately built keys reach the same map entry.
 */
package app.dispatch4;

import java.util.Objects;

import app.payment.model.OperationType;
import app.payment3.EntityId;

public final class CacheKey {
    public final EntityId account;
    public final OperationType kind;

    public CacheKey(EntityId entityId, OperationType operationType) {
        this.account = entityId;
        this.kind = operationType;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && CacheKey.class == obj.getClass()) {
                CacheKey cacheKey = (CacheKey) obj;
                // account must be non-null because it is dereferenced here. kind is compared by
                // identity because enum constants are unique.
                if (this.account.equals(cacheKey.account) && this.kind == cacheKey.kind) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.account, this.kind);
    }
}
