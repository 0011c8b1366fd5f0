package app.cards;

import java.util.ArrayDeque;

import app.location.CollectionBinder;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment3.EntityId;

import io.reactivex.rxjava3.core.Observable;

/**
 * One holder that the screens share under several roles, chosen by kind: a wrapper of a card or
 * payment source (store, binder, lookup or request service) that its users read back under the
 * name they know it by, and, built with a kind alone, the queue of dialog animations of a screen.
 */
public final class CardFormatter {
    public final int kind;
    // The wrapped source under the names its users read it by; null for the animation queue.
    public final Object source;
    public final Object value;
    public final Object binder;
    public final Object provider;
    public final Object settings;
    public final Object holder;
    public final Object service;
    public final Object backend;
    /**
     * The animations waiting to run (an ArrayDeque of Runnable): the head is the one running,
     * and whoever sees it finish removes it and runs the next.
     */
    public final Object queue;

    public CardFormatter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
        this.value = source;
        this.binder = source;
        this.provider = source;
        this.settings = source;
        this.holder = source;
        this.service = source;
        this.backend = source;
        this.queue = new ArrayDeque();
    }

    public CardFormatter(int kind) {
        this(null, kind);
    }

    /** Queues the animation behind those waiting; it runs at once when none is. */
    public final void schedule(Runnable action) {
        ArrayDeque pending = (ArrayDeque) queue;
        pending.add(action);
        if (pending.size() == 1) {
            action.run();
        }
    }

    /**
     * The card the payment screen's options row shows for the passenger's payment methods: the
     * default one among the saved cards they hold, else the first of them; null when they hold no
     * saved card.
     */
    public final CardItem selectCard(java.util.List paymentMethods) {
        CardItem first = null;
        for (Object method : paymentMethods) {
            if (method instanceof CardItem) {
                CardItem card = (CardItem) method;
                if (card.isDefault()) {
                    return card;
                }
                if (first == null) {
                    first = card;
                }
            }
        }
        return first;
    }

    /** A card number grouped by four digits for display. */
    public final String format(String cardNumber) {
        return payment2.CardFormatter.formatCardNumber(cardNumber);
    }

    /** The saved card's brand and masked number, as the card store keeps them by id; null for an unknown card. */
    public final String formatCard(EntityId cardId) {
        return (String) ((CollectionBinder) source).store.byKey.get(cardId);
    }

    /** The active cards of the wrapped card store: the current ones first, then each new listing. */
    public final Observable observeCards() {
        CollectionBinder cards = (CollectionBinder) source;
        return cards.store.listChanged.startWithItem(cards.store.byThread.values());
    }

    public final Observable observeCard() {
        return observeCards();
    }

    public final Observable changes() {
        return observeCards();
    }

    public final Observable updates() {
        return observeCards();
    }

    /** Whether the given list holds exactly the wrapped store's active cards, in any order. */
    public final boolean matches(java.util.List sources) {
        CollectionBinder cards = (CollectionBinder) source;
        return new java.util.HashSet(cards.store.byThread.values()).equals(new java.util.HashSet(sources));
    }

    /**
     * The saved card for one of the gateways given: among the wrapped store's active cards, the
     * default one whose gateway is listed, else the first listed one; null with no gateways or no
     * such card.
     */
    public final CardItem findCard(java.util.List gatewayIds) {
        if (gatewayIds == null || gatewayIds.isEmpty()) {
            return null;
        }
        CardItem found = null;
        for (Object item : ((CollectionBinder) source).store.byThread.values()) {
            CardItem card = (CardItem) item;
            CardData data = (CardData) card.data;
            if (gatewayIds.contains(data.gatewayId)) {
                if (data.isDefault) {
                    return card;
                }
                if (found == null) {
                    found = card;
                }
            }
        }
        return found;
    }

    /**
     * The card a card payment falls back to when none was chosen: of the wrapped store's active
     * cards on the given gateways, the default one, else the first; null when there is none.
     */
    public final app.payment.card.CardItem pickDefault(java.util.List gatewayIds) {
        CollectionBinder cards = (CollectionBinder) source;
        app.payment.card.CardItem first = null;
        for (Object value : cards.store.byThread.values()) {
            app.payment.card.CardItem card = (app.payment.card.CardItem) value;
            if (gatewayIds != null && !gatewayIds.contains(((app.payment.card.CardData) card.data).gatewayId)) {
                continue;
            }
            if (card.isDefault()) {
                return card;
            }
            if (first == null) {
                first = card;
            }
        }
        return first;
    }
}
