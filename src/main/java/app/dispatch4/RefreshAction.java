/*
 * Fills a TimelineStore from a list of operations for one account and then publishes the index.
 * Mode 0, set by the first constructor, appends every operation under both the ANY key and the key
 * for its own type. Mode 1, set by the second constructor, reconciles the list against the store's
 * keys set, touches only the ANY key, and then makes the list the new keys set.
 */
package app.dispatch4;

import app.dialog.SetFilter;

import io.reactivex.rxjava3.functions.Action;


import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;

import app.items.SwitchFunction;
import app.payment.model.OperationType;
import app.payment.model.PaymentOperation;
import app.payment3.EntityId;

public final class RefreshAction implements Action {
    public final int mode;
    public final TimelineStore store;
    public final List entries;
    public final EntityId source;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        int i = this.mode;
        List list = this.entries;
        TimelineStore timelineStore = this.store;
        switch (i) {
            case 0:
                timelineStore.getClass();
                EntityId entityId = this.source;
                KeyCache keyCache = new KeyCache(entityId);
                // KeyCache's EnumMap memoises keys through computeIfAbsent, so each type's
                // CacheKey is built at most once per run and every operation of that type lands in
                // the same bucket.
                for (PaymentOperation paymentOperation2 : (List<PaymentOperation>) list) {
                    long monthIndex = TimelineStore.monthIndex(paymentOperation2);
                    EnumMap enumMap = keyCache.keys;
                    timelineStore.add(paymentOperation2, (CacheKey) enumMap.computeIfAbsent(OperationType.ANY, new SwitchFunction(keyCache, 13)), monthIndex);
                    timelineStore.add(paymentOperation2, (CacheKey) enumMap.computeIfAbsent(paymentOperation2.operationType, new SwitchFunction(keyCache, 13)), monthIndex);
                }
                // Subscribers receive the whole index once, after all additions, and not once per
                // operation.
                timelineStore.updates.onNext(timelineStore.index);
                break;
            default:
                timelineStore.getClass();
                HashSet hashSet = new HashSet(list);
                CacheKey cacheKey = new CacheKey(this.source, OperationType.ANY);
                HashSet hashSet2 = timelineStore.keys;
                // Tracked operations that pass SetFilter against the new set are removed from the
                // ANY bucket of their month.
                hashSet2.stream().filter(new SetFilter(hashSet, 1)).forEach(new EntryConsumer(timelineStore, cacheKey, 0));
                // Operations the store does not track yet are added to the ANY bucket.
                hashSet.stream().filter(new SetFilter(timelineStore.keys, 0)).forEach(new EntryConsumer(timelineStore, cacheKey, 1));
                // The new set replaces the old one only after both passes, because the second pass
                // still filters against the old set.
                timelineStore.keys = hashSet;
                timelineStore.updates.onNext(timelineStore.index);
                break;
        }
    }

    public RefreshAction(TimelineStore timelineStore, EntityId entityId, List list) {
        this.mode = 0;
        this.store = timelineStore;
        this.source = entityId;
        this.entries = list;
    }

    public RefreshAction(TimelineStore timelineStore, List list, EntityId entityId) {
        this.mode = 1;
        this.store = timelineStore;
        this.entries = list;
        this.source = entityId;
    }
}
