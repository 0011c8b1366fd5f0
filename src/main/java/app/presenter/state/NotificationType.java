package app.presenter.state;

/**
 * Rows of the settings menu, in the order they are shown; NotificationItem picks each row's icon
 * and title by ordinal.
 */
public enum NotificationType {
    SAVED_PLACES,
    APPEARANCE,
    GET_IN_TOUCH,
    UPDATE_AVAILABLE
}
