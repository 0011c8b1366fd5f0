package app.key;

import java.util.Objects;

import app.payment3.EntityId;
import app.payment3.Location2;

/**
 * Lookup key whose identity is only the EntityId.
 */
public final class CacheKey {
    public Location2 location;
    /**
     * Not part of equals or hashCode.
     */
    public final int hash;
    public final EntityId key;

    public CacheKey(EntityId entityId, int i) {
        this.key = entityId;
        this.hash = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CacheKey.class == obj.getClass()) {
            // Exact class match plus key equality; hash and location are ignored, in line with
            // hashCode.
            return this.key.equals(((CacheKey) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.key);
    }
}
