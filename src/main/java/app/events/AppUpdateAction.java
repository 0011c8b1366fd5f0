package app.events;

/**
 * What the app update screen reports: back pressed, one of its dialog buttons (a DialogAction as
 * the value), or its "show app update available" switch (a Boolean; the stored
 * "do not show more" setting is its inverse). AppUpdateController and SignInStatusController
 * branch on these in declaration order.
 */
public enum AppUpdateAction {
    BACK_CLICKED,
    BUTTON_CLICKED,
    SHOW_APP_UPDATE_AVAILABLE
}
