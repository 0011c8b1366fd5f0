/*
 * An RxJava Action that applies one CardItem change to a ChatIndex. The kind selects insert (0),
 * delete (1), delete of a pending entry (2) or upsert (any other value). Each branch updates the
 * maps keyed by id, refreshes the matching label grouping through ChatIndex's helpers and only
 * then emits on subjects, so subscribers see maps that already reflect the change. Pending items
 * live in pendingById and byGroup, stored items live in byThread and byStatus, and byKey and
 * byOwner are shared by both.
 */
package messaging.store;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashMap;

import app.payment3.EntityId;
import app.payment.card.CardItem;
import app.payment.card.CardData;

public final class StoreUpdateAction implements Action {
    public final int kind;
    public final ChatIndex session;
    public final CardItem store;

    /**
     * The field names differ from their types: session holds the ChatIndex and store holds the
     * CardItem.
     */
    public StoreUpdateAction(ChatIndex chatIndex, CardItem cardItem, int i) {
        this.kind = i;
        this.session = chatIndex;
        this.store = cardItem;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatIndex chatIndex = this.session;
                HashMap hashMap = chatIndex.byKey;
                CardItem cardItem = this.store;
                // byKey maps the card id to getBrandAndMask(); a later upsert overwrites that
                // value and either delete branch clears it.
                hashMap.put(((CardData) cardItem.data).id, cardItem.getBrandAndMask());
                chatIndex.pendingById.put(((CardData) cardItem.data).id, cardItem);
                ChatIndex.addToIndex(cardItem, chatIndex.byGroup, chatIndex.insertChanged);
                chatIndex.addEvents.onNext(cardItem);
                return;
            case 1:
                ChatIndex chatIndex2 = this.session;
                // The removal uses this item's id, but the cleanup that follows works on the
                // instance actually stored, which may be a different object with the same id.
                CardItem removedItem = (CardItem) chatIndex2.byThread.remove(((CardData) this.store.data).id);
                if (removedItem != null) {
                    EntityId ownerId = ((CardData) removedItem.data).ownerId;
                    HashMap byOwner = chatIndex2.byOwner;
                    // The owner entry is cleared only if it points at this exact instance, so a
                    // different item registered for that owner is kept.
                    if (removedItem == byOwner.get(ownerId)) {
                        byOwner.remove(ownerId);
                    }
                    chatIndex2.byKey.remove(((CardData) removedItem.data).id);
                    ChatIndex.removeFromIndex(removedItem, chatIndex2.byStatus, chatIndex2.removalChanged);
                    // listChanged receives the live values view after the removal, and
                    // removeEvents then carries the removed item.
                    chatIndex2.listChanged.onNext(chatIndex2.byThread.values());
                    chatIndex2.removeEvents.onNext(removedItem);
                    return;
                }
                return;
            case 2:
                ChatIndex chatIndex3 = this.session;
                // When the id was not pending, nothing changes and nothing is emitted, so
                // repeating a delete has no effect.
                CardItem removedPending = (CardItem) chatIndex3.pendingById.remove(((CardData) this.store.data).id);
                if (removedPending != null) {
                    HashMap byGroup = chatIndex3.byGroup;
                    ChatIndex.removeFromIndex(removedPending, byGroup, chatIndex3.insertChanged);
                    chatIndex3.byKey.remove(((CardData) removedPending.data).id);
                    chatIndex3.deleteEvents.onNext(removedPending);
                    return;
                }
                return;
            default:
                ChatIndex chatIndex4 = this.session;
                chatIndex4.getClass();
                CardItem item = this.store;
                CardData cardData = (CardData) item.data;
                EntityId ownerId = cardData.ownerId;
                HashMap byOwner = chatIndex4.byOwner;
                // A primary item becomes its owner's entry and replaces any earlier one. A
                // non-primary item clears the entry only if it currently holds this instance, so
                // demoting the owner's primary card drops the owner mapping.
                if (cardData.primary) {
                    byOwner.put(ownerId, item);
                } else if (item == byOwner.get(ownerId)) {
                    byOwner.remove(ownerId);
                }
                HashMap byKey = chatIndex4.byKey;
                byKey.put(cardData.id, item.getBrandAndMask());
                HashMap byThread = chatIndex4.byThread;
                byThread.put(cardData.id, item);
                ChatIndex.addToIndex(item, chatIndex4.byStatus, chatIndex4.removalChanged);
                chatIndex4.listChanged.onNext(byThread.values());
                chatIndex4.updateEvents.onNext(item);
                return;
        }
    }
}
