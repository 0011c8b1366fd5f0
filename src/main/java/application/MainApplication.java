package application;

import app.session3.LocationProcessor;
import app.strings.FeatureComponent;
import app.trips.Session;

/**
 * The application-level graph the strings providers read: the session's strings graph and the
 * session (dispatcher) it was built for, taken from the location processor that wired them.
 */
public final class MainApplication {
    public final FeatureComponent component;
    public final Session dispatcher;

    public MainApplication(LocationProcessor processor) {
        this.dispatcher = processor.dispatcher;
        this.component = processor.dispatcher.sessionState;
    }
}
