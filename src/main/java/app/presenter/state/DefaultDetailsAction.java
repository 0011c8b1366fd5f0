package app.presenter.state;

/**
 * Render actions of the pickup-details screen.
 */
public enum DefaultDetailsAction {
    SET_DEFAULT_DETAILS
}
