package app.factory;

import app.booking2.CreditCardView;
import app.checkout.Navigator;
import app.observers.TransitionType;
import app.state.ItemStore;

import java.util.function.Supplier;

/**
 * Creates the card screen for a store of the tariffs a card may pay for and the region
 * snapshots; {@code kind} is the caller's tag (OrderPresenter asks for kind 0).
 */
public final class CardScreenFactory implements Supplier {
    public final int kind;
    public final CheckoutInteractor host;
    public final ItemStore store;

    public CardScreenFactory(final CheckoutInteractor host, final ItemStore store, final int kind) {
        this.kind = kind;
        this.host = host;
        this.store = store;
    }

    /**
     * The card view reads the store's providers and cart, and comes in from the bottom like the
     * other card screens.
     */
    @Override
    public final Object get() {
        final Navigator navigator = new CreditCardView(host.viewContext, store, true);
        navigator.direction = TransitionType.TO_BOTTOM;
        return navigator;
    }
}
