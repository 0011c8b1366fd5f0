package app.presenter.state;

import java.util.Collection;
import java.util.List;

/**
 * What the order screen's payment type row is drawn from: the order's payment methods
 * (app.messages.PaymentMethod2 each), the passenger's saved cards and the cards the order pays with.
 */
public final class StopsSnapshot {
    public final List methods;
    public final List cards;
    public final Collection selection;

    public StopsSnapshot(List methods, List cards, Collection selection) {
        this.methods = methods;
        this.cards = cards;
        this.selection = selection;
    }
}
