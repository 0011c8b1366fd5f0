package app.binding;

/**
 * Ties a list adapter to the screen state whose items it shows; adapters read the items through
 * {@link #screen} each time they bind, so the state may change its item list at any time.
 */
public final class ScreenBinding {
    public final Object screen;

    public ScreenBinding(Object screen) {
        this.screen = screen;
    }
}
