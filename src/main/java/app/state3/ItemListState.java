/*
 * Holds a raw List of items and an OperationType named sort; both are stored as passed, unchecked.
 */
package app.state3;

import app.payment.model.OperationType;

import java.util.List;

public final class ItemListState {
    public final List items;
    public final OperationType sort;
    public ItemListState(List items, OperationType sort) {
        this.items = items;
        this.sort = sort;
    }
}
