package repository;

import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.LinkedHashMap;

/**
 * The passenger's stored cards: the store keeps them by id and tells when the list or the
 * default card changes.
 */
public final class CardRepository {
    public final Store store = new Store();

    public static final class Store {
        public final LinkedHashMap cards = new LinkedHashMap();
        public final PublishSubject cardsChanged = PublishSubject.create();
        public final PublishSubject defaultCardChanged = PublishSubject.create();
    }
}
