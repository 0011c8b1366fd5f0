package app.presenter.state;

/**
 * Commands of the app info screen.
 */
public enum AppInfoAction {
    SET_APP_NAME,
    SET_APP_LINK,
    SHOW_REFERRALS
}
