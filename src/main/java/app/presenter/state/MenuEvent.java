package app.presenter.state;

/**
 * Commands of the bill details menu.
 */
public enum MenuEvent {
    SET_MENU_ITEMS
}
