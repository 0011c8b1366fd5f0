package app.events;

/**
 * View events of the account screen: log out, pick a row of its list.
 */
public enum AccountScreenEvent {
    LOGOUT_ACCOUNT,
    SELECT_ITEM
}
