package application;

import app.trips.Session;

/**
 * The application graph as the strings providers read it (ModuleProvider, ComponentProvider): the
 * session it serves and the application-level graph it was built in. The session graph
 * (AppComponent) is one.
 */
public class MainApplication {
    /** The application-level graph (its service locator's values under the names the strings graph reads). */
    public final ApplicationComponent component;
    /** The session this graph serves (its location processor's dispatcher). */
    public final Session dispatcher;

    public MainApplication(Session dispatcher, ApplicationComponent component) {
        this.dispatcher = dispatcher;
        this.component = component;
    }
}
