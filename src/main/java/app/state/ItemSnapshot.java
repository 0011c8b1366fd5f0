/*
 * Holds one Diffable and a list in final fields, stored as given.
 */
package app.state;

import java.util.List;

import sectionlist.Diffable;

public final class ItemSnapshot {
    public final Diffable item;
    public final List items;

    public ItemSnapshot(Diffable diffable, List list) {
        this.item = diffable;
        this.items = list;
    }
}
