/*
 * Diff callback that compares an old list of Diffables with newItems by position. Each constructor
 * fixes the source and mode: mode 0 uses an AppState's items, mode 1 uses an ItemSnapshot's items,
 * and mode 2 uses an ItemStore's snapshots. Identity checks delegate to isSameItem and content
 * checks to isSameContent.
 */
package app.state;

import app.ui.screen.AppState;
import app.util4.KeyValueEntry;

import sectionlist.Diffable;

import java.util.ArrayList;
import java.util.List;

public final class ItemDiffCallback extends ListDiffBase {
    public final int type;
    public final Object source;
    public final List newItems;

    public ItemDiffCallback(AppState appState, List list) {
        super(appState.items, list);
        this.type = 0;
        this.source = appState;
        this.newItems = list;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        switch (this.type) {
            case 0:
                // The old element is reread from the source's list on each call, not taken from
                // the list given to the base constructor.
                return ((Diffable) ((AppState) this.source).items.get(oldPosition)).isSameItem((Diffable) this.newItems.get(newPosition));
            case 1:
                return ((Diffable) ((ItemSnapshot) this.source).items.get(oldPosition)).isSameItem((Diffable) this.newItems.get(newPosition));
            default:
                // In mode 2 the old elements are ItemSnapshots, compared through their item. The
                // new elements are KeyValueEntry pairs, compared through their key.
                return ((ItemSnapshot) ((ArrayList) ((ItemStore) this.source).snapshots).get(oldPosition)).item.isSameItem((Diffable) ((KeyValueEntry) this.newItems.get(newPosition)).key);
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        switch (this.type) {
            case 0:
                return ((Diffable) ((AppState) this.source).items.get(oldPosition)).isSameContent((Diffable) this.newItems.get(newPosition));
            case 1:
                return ((Diffable) ((ItemSnapshot) this.source).items.get(oldPosition)).isSameContent((Diffable) this.newItems.get(newPosition));
            default:
                return ((ItemSnapshot) ((ArrayList) ((ItemStore) this.source).snapshots).get(oldPosition)).item.isSameContent((Diffable) ((KeyValueEntry) this.newItems.get(newPosition)).key);
        }
    }

    /**
     * Mode 2: the store's snapshots serve as the old list, cast to ArrayList.
     */
    public ItemDiffCallback(ItemStore loginController, List list) {
        super((ArrayList) loginController.snapshots, list);
        this.type = 2;
        this.source = loginController;
        this.newItems = list;
    }

    public ItemDiffCallback(ItemSnapshot itemSnapshot, List list) {
        super(itemSnapshot.items, list);
        this.type = 1;
        this.source = itemSnapshot;
        this.newItems = list;
    }
}
