package app.checkout;

import app.wiring.ServiceDependencies;

/**
 * A screen's own graph, built with it over its dependencies: the presenters its flow is made
 * from.
 */
public final class ScreenComponent {
    public final ScreenPresenters presenters;

    public ScreenComponent(ServiceDependencies dependencies) {
        this.presenters = new ScreenPresenters(dependencies);
    }
}
