package app.ui.screen;

/**
 * The store of the passenger's user data that a screen presenter filters its content by; the
 * presenter holding it assigns it after construction. Its readers use none of its members yet.
 */
public final class UserDataStore {
}
