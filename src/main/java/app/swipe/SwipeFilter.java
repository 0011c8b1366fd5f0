package app.swipe;

import app.cards.CardItem;
import app.ui.screen.AppState;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Passes a swipe on the picker only when the swiped row is a card.
 */
public final class SwipeFilter implements Predicate {
    public final AppState picker;
    public final int kind;

    public SwipeFilter(AppState picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object row) {
        return row instanceof CardItem;
    }
}
