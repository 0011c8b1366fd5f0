package app.presenter.state;

/**
 * Navigation commands that a presenter sends to its view.
 */
public enum NavigationCommand {
    OPEN_URL
}
