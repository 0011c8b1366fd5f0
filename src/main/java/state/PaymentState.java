package state;

import java.util.Collection;
import java.util.List;

/**
 * The pickup screen's payment: the methods chosen (app.messages.PaymentMethod2 each), the saved
 * cards and the card selection among them.
 */
public final class PaymentState {
    public final List methods;
    public final List cards;
    public final Collection selection;

    public PaymentState(List methods, List cards, Collection selection) {
        this.methods = methods;
        this.cards = cards;
        this.selection = selection;
    }
}
