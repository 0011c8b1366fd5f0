package bindings;

import app.navigation.ControllerRegistry;

/**
 * The binding graph's hold on the session's controllers (AppComponent.controllerBinderProvider):
 * the location processor's controller registry, which the screens' controllers register in.
 */
public final class ControllerBinder {
    public final ControllerRegistry registry;

    public ControllerBinder(ControllerRegistry registry) {
        this.registry = registry;
    }
}
