package app.modules.format;

import app.cards.CardFormatter;
import app.injection.AppComponent;

/**
 * The formatters' module of a graph: the formatter that names a card by its id (the trip-complete
 * screen shows the paying card with it), from the graph's strings graph.
 */
public final class FormatterModule {
    public final AppComponent component;

    public FormatterModule(AppComponent component) {
        this.component = component;
    }

    public final CardFormatter cardFormatter() {
        return this.component.createFactory();
    }
}
