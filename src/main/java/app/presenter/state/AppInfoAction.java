package app.presenter.state;

/**
 * Changes of the app info shown on a sharing screen: the app's name, its link, and the referrals.
 */
public enum AppInfoAction {
    SET_APP_NAME, SET_APP_LINK, SHOW_REFERRALS
}
