package app.presenter.state;

/**
 * Render messages of the menu screen, handled by ordinal: the menu items to split into the two
 * lists, and a navigation through the host.
 */
public enum DestinationAddressMode {
    SET_MENU_ITEMS,
    NAVIGATE
}
