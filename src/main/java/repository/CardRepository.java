package repository;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.HashMap;

import messaging.store.ChatIndex;

/**
 * The passenger's stored cards, as the session's card store keeps them: the active cards by id,
 * told when the list changes or a card (its default flag among them) is updated.
 */
public final class CardRepository {
    public final Store store;

    public CardRepository(ChatIndex cards) {
        this.store = new Store(cards);
    }

    public static final class Store {
        public final HashMap cards;
        public final PublishSubject cardsChanged;
        public final PublishSubject defaultCardChanged;

        Store(ChatIndex index) {
            this.cards = index.byThread;
            this.cardsChanged = index.listChanged;
            this.defaultCardChanged = index.updateEvents;
        }
    }
}
