/*
 * An immutable pair of strings used as a diffable row, where primaryKey decides whether two rows
 * are the same row and secondaryKey decides whether that row's content changed.
 */
package app.passenger.view;

import java.util.Objects;

import sectionlist.DiffableItem;

public final class StringPairItem extends DiffableItem {
    public final String primaryKey;
    public final String secondaryKey;

    public StringPairItem(String primaryKey, String secondaryKey) {
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }

    @Override
    public final boolean compareContent(DiffableItem diffableItem) {
        // Only secondaryKey counts here, and Objects.equals treats two nulls as equal.
        return (diffableItem instanceof StringPairItem) && Objects.equals(this.secondaryKey, ((StringPairItem) diffableItem).secondaryKey);
    }

    @Override
    public final boolean compareItem(DiffableItem diffableItem) {
        return (diffableItem instanceof StringPairItem) && Objects.equals(this.primaryKey, ((StringPairItem) diffableItem).primaryKey);
    }
}
