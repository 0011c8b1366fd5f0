package application;

import app.strings.FeatureComponent;
import app.trips.Session;

/**
 * The application graph as the strings providers read it (ModuleProvider, ComponentProvider): the
 * session it serves and the strings graph built over it. The session graph (AppComponent) is one.
 */
public class MainApplication {
    /** The strings graph built over this graph; set by the strings graph as it is built. */
    public FeatureComponent component;
    /** The session this graph serves (its location processor's dispatcher). */
    public final Session dispatcher;

    public MainApplication(Session dispatcher) {
        this.dispatcher = dispatcher;
    }
}
