package app.profile;

/**
 * The rows of the profile menu. ItemsPresenter branches on the ordinals: 0 opens the user info
 * screen, 1 the documents screen. Keep this order.
 */
public enum ProfileItem {
    USER_INFO,
    DOCUMENTS
}
