package app.presenter.state;

/**
 * Render actions of the profile screen.
 */
public enum ProfileAction {
    SHOW_PROFILE_ITEMS
}
