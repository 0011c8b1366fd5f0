/*
 * Wraps a list of items plus a mutable payload byte array; equality and hashing depend only on the
 * list, through CollectionUtils helpers.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

import app.compare.ArgsCombiner;

import app.util4.CollectionUtils;

public final class ItemGroup {
    public final List items;
    public byte[] payload;

    /**
     * Keeps the caller's list by reference; payload starts out null.
     */
    public ItemGroup(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ItemGroup.class != obj.getClass()) {
            return false;
        }
        return CollectionUtils.equalLists(this.items, ((ItemGroup) obj).items, new ArgsCombiner(19));
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(CollectionUtils.listHash(this.items)).hashCode();
    }
}
