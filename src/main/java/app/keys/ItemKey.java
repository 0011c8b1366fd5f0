package app.keys;

import java.util.Objects;

/**
 * Identifies a list item by the id of its owner; two keys are equal when their owner ids are.
 */
public final class ItemKey {
    public final Object ownerId;

    public ItemKey(Object ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemKey)) return false;
        return Objects.equals(ownerId, ((ItemKey) o).ownerId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ownerId);
    }
}
