/*
 * Holds a list of items with a version number, an enabled flag and a mutable payload byte array.
 * Equality and hashing use the list, version and flag, never the payload.
 */
package app.data;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import app.compare.ArgsCombiner;

import app.util4.CollectionUtils;


public final class ItemBundle {
    public final boolean enabled;
    public final List items;
    public byte[] payload;
    public final int version;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it show through
     * here; payload stays null until assigned.
     */
    public ItemBundle(int i, ArrayList arrayList, boolean z) {
        this.items = arrayList;
        this.version = i;
        this.enabled = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ItemBundle.class != obj.getClass()) {
            return false;
        }
        ItemBundle itemBundle = (ItemBundle) obj;
        // The boolean check runs first, so a flag mismatch returns false without walking either
        // list.
        return this.enabled == itemBundle.enabled && CollectionUtils.equalLists(this.items, itemBundle.items, new ArgsCombiner(20)) && this.version == itemBundle.version;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.items, Integer.valueOf(this.version), Boolean.valueOf(this.enabled));
    }
}
