package app.wiring;

/**
 * Where a screen's view presenter gets its events from: the dependencies it is built with (its
 * ride session, icons, clock and scheduler).
 */
public final class ViewEventSource {
    public final ServiceDependencies dependencies;

    public ViewEventSource(ServiceDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
