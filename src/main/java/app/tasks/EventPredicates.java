package app.tasks;

import app.cards.CardItem;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Splits the saved cards picker's taps: kind 27 passes taps on a card row, kind 28 taps on the
 * other rows (the add-card row).
 */
public final class EventPredicates implements Predicate {
    public final int kind;

    public EventPredicates(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object item) {
        boolean card = item instanceof CardItem;
        return this.kind == 27 ? card : !card;
    }
}
