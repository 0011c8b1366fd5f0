package messaging.store;

import io.reactivex.rxjava3.functions.Action;

import java.util.HashMap;

import app.payment3.EntityId;
import app.payment.card.CardItem;
import app.payment.card.CardData;

/**
 * Deferred mutation of a ChatIndex for one item; kind 0 adds pending, 1 removes, 2 removes
 * pending, any other kind upserts.
 */
public final class StoreUpdateAction implements Action {
    public final int kind;
    public final ChatIndex session;
    public final CardItem store;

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
                hashMap.put(((CardData) cardItem.data).id, cardItem.getBrandAndMask());
                chatIndex.pendingById.put(((CardData) cardItem.data).id, cardItem);
                ChatIndex.addToIndex(cardItem, chatIndex.byGroup, chatIndex.insertChanged);
                chatIndex.addEvents.onNext(cardItem);
                return;
            case 1:
                ChatIndex chatIndex2 = this.session;
                // Only proceeds when the item was present, so removing an unknown id emits no
                // events.
                CardItem cardItem2 = (CardItem) chatIndex2.byThread.remove(((CardData) this.store.data).id);
                if (cardItem2 != null) {
                    EntityId entityId = ((CardData) cardItem2.data).ownerId;
                    HashMap hashMap2 = chatIndex2.byOwner;
                    // Clears the owner slot only when it still points at this item, so a newer
                    // primary item is left in place.
                    if (cardItem2 == hashMap2.get(entityId)) {
                        hashMap2.remove(entityId);
                    }
                    chatIndex2.byKey.remove(((CardData) cardItem2.data).id);
                    ChatIndex.removeFromIndex(cardItem2, chatIndex2.byStatus, chatIndex2.removalChanged);
                    chatIndex2.listChanged.onNext(chatIndex2.byThread.values());
                    chatIndex2.removeEvents.onNext(cardItem2);
                    return;
                }
                return;
            case 2:
                ChatIndex chatIndex3 = this.session;
                CardItem cardItem3 = (CardItem) chatIndex3.pendingById.remove(((CardData) this.store.data).id);
                if (cardItem3 != null) {
                    HashMap hashMap3 = chatIndex3.byGroup;
                    ChatIndex.removeFromIndex(cardItem3, hashMap3, chatIndex3.insertChanged);
                    chatIndex3.byKey.remove(((CardData) cardItem3.data).id);
                    chatIndex3.deleteEvents.onNext(cardItem3);
                    return;
                }
                return;
            default:
                ChatIndex chatIndex4 = this.session;
                chatIndex4.getClass();
                CardItem cardItem4 = this.store;
                CardData cardData = (CardData) cardItem4.data;
                EntityId entityId2 = cardData.ownerId;
                HashMap hashMap4 = chatIndex4.byOwner;
                // Primary items take over the owner slot; a non-primary item clears the slot only
                // when it held that item.
                if (cardData.primary) {
                    hashMap4.put(entityId2, cardItem4);
                } else if (cardItem4 == hashMap4.get(entityId2)) {
                    hashMap4.remove(entityId2);
                }
                HashMap hashMap5 = chatIndex4.byKey;
                hashMap5.put(cardData.id, cardItem4.getBrandAndMask());
                HashMap hashMap6 = chatIndex4.byThread;
                hashMap6.put(cardData.id, cardItem4);
                ChatIndex.addToIndex(cardItem4, chatIndex4.byStatus, chatIndex4.removalChanged);
                // The listing is published before the item event, so subscribers see the updated
                // map first.
                chatIndex4.listChanged.onNext(hashMap6.values());
                chatIndex4.updateEvents.onNext(cardItem4);
                return;
        }
    }
}
