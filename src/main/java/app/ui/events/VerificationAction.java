package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum VerificationAction {
    /**
     * Kinds of action on the verification screen.
     */
    EXIT,
    CONFIRM_DELETE,
    CHECK_VERIFICATION_CODE;
}
