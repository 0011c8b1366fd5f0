/*
 * Applies one operation change to a TimelineStore under a fixed key. Mode 0 removes the operation
 * from the list for its month, and any other mode adds it through TimelineStore.add. RefreshAction
 * streams operations through it when it reconciles a new snapshot.
 */
package app.dispatch4;


import java.util.List;
import java.util.TreeMap;
import java.util.function.Consumer;

import app.payment.model.PaymentOperation;

public final class EntryConsumer implements Consumer {
    public final int mode;
    public final CacheKey key;
    public final TimelineStore store;

    public EntryConsumer(TimelineStore timelineStore, CacheKey cacheKey, int i) {
        this.mode = i;
        this.store = timelineStore;
        this.key = cacheKey;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        int i = this.mode;
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        CacheKey cacheKey = this.key;
        TimelineStore timelineStore = this.store;
        PaymentOperation paymentOperation = (PaymentOperation) obj;
        switch (i) {
            case 0:
                // Throws NullPointerException at this point if the store is missing.
                timelineStore.getClass();
                Long monthIndex = TimelineStore.monthIndex(paymentOperation);
                TreeMap treeMap = (TreeMap) timelineStore.index.get(cacheKey);
                // There is nothing to remove when the key or the month has no entries. A list
                // emptied by removal stays in the month map.
                if (treeMap != null) {
                    List list = (List) treeMap.get(monthIndex);
                    if (list != null) {
                        // Removes the first element equal to the operation and leaves the rest of
                        // the list in order.
                        list.remove(paymentOperation);
                    }
                    break;
                }
                break;
            default:
                timelineStore.getClass();
                timelineStore.add(paymentOperation, cacheKey, TimelineStore.monthIndex(paymentOperation));
                break;
        }
    }
}
