package app.checkout;

import app.wiring.ServiceDependencies;

/**
 * A screen's own graph, built with it over its dependencies and the app's services: the
 * presenters its flow is made from.
 */
public final class ScreenComponent {
    public final ScreenPresenters presenters;

    public ScreenComponent(ServiceDependencies dependencies, app.session3.LocationProcessor services) {
        this.presenters = new ScreenPresenters(dependencies, services);
    }
}
