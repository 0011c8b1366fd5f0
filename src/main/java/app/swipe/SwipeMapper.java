package app.swipe;

import app.cards.CardItem;
import app.ui.screen.AppState;

import io.reactivex.rxjava3.functions.Function;

/**
 * The swiped row of the picker as the card row it is (SwipeFilter passed only card rows).
 */
public final class SwipeMapper implements Function {
    public final AppState picker;
    public final int kind;

    public SwipeMapper(AppState picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object row) {
        return (CardItem) row;
    }
}
