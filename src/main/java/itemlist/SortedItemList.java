/*
 * Keeps items in comparator order by binary search over CachedItem wrappers, so comparisons read
 * each wrapper's snapshot while get returns the original item. Each insert subscribes to the
 * item's update stream when it has one, and remove and clear dispose those subscriptions.
 */
package itemlist;

import app.plugins.ActionConsumer;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.rx.DisposableUtils;

import model.Item;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class SortedItemList extends AbstractList<Item> {

    public final ArrayList<CachedItem> items = new ArrayList<>();
    public final Comparator<Item> comparator;
    public final PublishSubject<Object> changes = PublishSubject.create();

    public SortedItemList(ItemComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public boolean contains(Object o) {
        // Membership means comparing equal to some element, not equals; a non-Item argument throws
        // ClassCastException in indexOf.
        return 0 <= indexOf(o);
    }

    public void insertSorted(Item item) {
        CachedItem cachedItem = new CachedItem(this, item);
        int index = indexOf(cachedItem);
        // A missing element yields -(insertion point) - 1.
        if (index < 0) {
            // E.g. ranks [a, c] and new b: binarySearch gives -2, so b goes in at index 1; an
            // equal item found at i is inserted at i, ahead of it.
            index = -(index + 1);
        }
        this.items.add(index, cachedItem);
        Observable<Void> updates = item.updates();
        if (updates != null) {
            // Kept on the wrapper so removal can dispose it.
            cachedItem.subscription =
                    updates.subscribe(new ActionConsumer(8, this, cachedItem));
        }
    }

    /**
     * An item that the list holds already (equal by the comparator) is kept, with its
     * subscription; any other is inserted.
     */
    public void addItem(Item item) {
        if (indexOf(item) < 0) {
            insertSorted(item);
        }
    }

    @Override
    public boolean add(Item item) {
        // Unlike addItem, inserts even when an equal item is present.
        insertSorted(item);
        return true;
    }

    @Override
    public void clear() {
        for (CachedItem cachedItem : this.items) {
            DisposableUtils.dispose(cachedItem.subscription);
        }
        this.items.clear();
    }

    @Override
    public boolean remove(Object o) {
        // With several equal items, binarySearch may pick any of them.
        int index = indexOf((Item) o);
        if (0 <= index) {
            Item removed = remove(index);
            if (removed != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Item remove(int index) {
        CachedItem cachedItem = this.items.remove(index);
        if (cachedItem != null) {
            DisposableUtils.dispose(cachedItem.subscription);
            return cachedItem.item;
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        // Correct only while items stays sorted by this comparator on the snapshot values.
        return Collections.binarySearch(this.items, (Item) o, (Comparator) this.comparator);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Item get(int index) {
        CachedItem cachedItem = this.items.get(index);
        return cachedItem != null ? cachedItem.item : null;
    }
}
