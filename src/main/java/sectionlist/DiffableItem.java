/*
 * Implements Diffable by casting the other item to DiffableItem and delegating to the abstract
 * compare methods, so comparing with any other Diffable type throws ClassCastException. Every
 * payload is the same SharedInstance.INSTANCE.
 */
package sectionlist;

import app.reset.SharedInstance;

public abstract class DiffableItem implements Diffable{


    @Override
    public final Object getPayload() {
        return SharedInstance.INSTANCE;
    }

    @Override
    public final boolean isSameItem(final Diffable other) {
        return compareItem((DiffableItem) other);
    }

    public abstract boolean compareItem(final DiffableItem other);

    @Override
    public final boolean isSameContent(final Diffable other) {
        return compareContent((DiffableItem) other);
    }

    public abstract boolean compareContent(final DiffableItem other);
}
