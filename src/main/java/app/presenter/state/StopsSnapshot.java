package app.presenter.state;

import java.util.Collection;

/**
 * What the order screen's payment type row is drawn from: the order form's current state and
 * the passenger's saved cards, as the order stream and the card store last gave them.
 */
public final class StopsSnapshot {
    public final Object orderState;
    public final Collection cards;

    public StopsSnapshot(Object orderState, Collection cards) {
        this.orderState = orderState;
        this.cards = cards;
    }
}
