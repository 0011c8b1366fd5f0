package app.statechange;

/**
 * Render messages of the account screen: the rows of its list.
 */
public enum AccountStateType {
    SHOW_ITEMS
}
