package app.events;

/**
 * What the user info (profile) screen reports to its presenter. SettingsPresenter raises these
 * from the screen's views; UserInfoPresenter branches on them in declaration order.
 */
public enum PaymentViewModel {
    EXIT,
    LOGOUT_REQUESTED,
    LOGOUT_CONFIRMED,
    SAVE,
    NAME_CHANGED,
    NAME_EDIT_DONE,
    EMAIL_CHANGED,
    EMAIL_EDIT_DONE,
    NATIONAL_NUMBER_CHANGED,
    SELECT_REGION,
    NATIONAL_NUMBER_EDIT_DONE,
    EMERGENCY_NATIONAL_NUMBER_CHANGED,
    SELECT_EMERGENCY_REGION,
    EMERGENCY_NATIONAL_NUMBER_EDIT_DONE,
    EDIT_AVATAR,
    SET_IMAGE,
    CUSTOM,
    OBTAIN_IMAGE,
    DELETE_CURRENT_AVATAR,
    GOTO_APP_SETTINGS,
    DELETE_ACCOUNT
}
