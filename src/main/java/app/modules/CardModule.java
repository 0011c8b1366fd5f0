package app.modules;

import app.cards.CardFormatter;
import app.injection.AppComponent;

/**
 * The saved cards' module of a graph: the formatter that names a card by its id (the order details
 * screen lists its card payments with it).
 */
public final class CardModule {
    public final AppComponent component;

    public CardModule(AppComponent component) {
        this.component = component;
    }

    public final CardFormatter cardFormatter() {
        return this.component.createFactory();
    }
}
