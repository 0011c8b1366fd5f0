package app.presenter.state;

/**
 * Render actions of the promo list screen.
 */
public enum ItemsAction {
    SHOW_ITEMS
}
