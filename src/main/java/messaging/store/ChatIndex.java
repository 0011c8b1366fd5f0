/*
 * Keeps several maps of CardItem data and RxJava subjects that announce changes to them. The two
 * static helpers maintain a grouping map from an item's full label to a set of items, and push the
 * map's values collection to a subject after every change. StoreUpdateAction calls these helpers
 * and fills the other maps.
 */
package messaging.store;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import app.payment.card.CardItem;

public final class ChatIndex {
    public final HashMap byGroup = new HashMap();
    public final HashMap byKey = new HashMap();
    public final HashMap byOwner = new HashMap();
    public final HashMap byStatus = new HashMap();
    public final HashMap byThread = new HashMap();
    /** byThread (the stored cards by id) under the name the sign-in flow's card check reads it by. */
    public final HashMap items = byThread;
    public final PublishSubject deleteEvents = PublishSubject.create();
    public final PublishSubject insertChanged = PublishSubject.create();
    public final PublishSubject listChanged = PublishSubject.create();
    public final PublishSubject addEvents = PublishSubject.create();
    /**
     * Stores items by CardData id: StoreUpdateAction kind 0 inserts here and kind 2 removes, and
     * these items are grouped in byGroup.
     */
    public final HashMap pendingById = new HashMap();
    public final PublishSubject removalChanged = PublishSubject.create();
    public final PublishSubject removeEvents = PublishSubject.create();
    public final PublishSubject updateEvents = PublishSubject.create();

    /**
     * Removing before adding replaces an equal item already in the set with this new instance,
     * because HashSet.add keeps the existing element. The subject receives the map's live values
     * view, not a copy.
     */
    public static void addToIndex(CardItem cardItem, HashMap hashMap, PublishSubject publishSubject) {
        String fullLabel = cardItem.getFullLabel();
        Collection hashSet = (Collection) hashMap.get(fullLabel);
        if (hashSet == null) {
            hashSet = new HashSet();
        }
        hashSet.remove(cardItem);
        hashSet.add(cardItem);
        hashMap.put(fullLabel, hashSet);
        publishSubject.onNext(hashMap.values());
    }

    /**
     * An empty or absent set drops the label key, so no empty groups stay in the map; subscribers
     * are notified even when the item was not present.
     */
    public static void removeFromIndex(CardItem cardItem, HashMap hashMap, PublishSubject publishSubject) {
        String fullLabel = cardItem.getFullLabel();
        Collection hashSet = (Collection) hashMap.get(fullLabel);
        if (hashSet != null) {
            hashSet.remove(cardItem);
        }
        if (hashSet == null || hashSet.isEmpty()) {
            hashMap.remove(fullLabel);
        }
        publishSubject.onNext(hashMap.values());
    }
}
