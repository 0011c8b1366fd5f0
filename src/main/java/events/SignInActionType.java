package events;

/**
 * What the sign-in status screen reports: back pressed (it finishes only when skippable), one of
 * its dialog buttons (a DialogAction as the value), or the "do not show again" switch (a Boolean).
 * SignInStatusController branches on these in declaration order.
 */
public enum SignInActionType {
    BACK,
    BUTTON_CLICKED,
    DO_NOT_SHOW_AGAIN
}
