package app.sidemenu;

/**
 * The rows of the side menu, in the order the menu builds them: the profile with its rating, the
 * wallet, the orders, promo codes, settings, app feedback and, in a list of its own, becoming a
 * driver.
 */
public enum CardType {
    PROFILE,
    WALLET,
    MY_ORDERS,
    PROMO,
    SETTINGS,
    APP_FEEDBACK,
    BECOME_A_DRIVER
}
