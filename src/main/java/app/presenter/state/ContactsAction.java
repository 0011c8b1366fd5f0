package app.presenter.state;

/**
 * Render actions of the menu screen.
 */
public enum ContactsAction {
    SHOW_CONTACTS
}
