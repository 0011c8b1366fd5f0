package app.actions;

/**
 * What the passenger does on the code verification screen (AccountPresenter's view and its
 * dialogs). VerificationPresenter handles 0 to 5 by ordinal; the contact change steps
 * (PhoneVerificationStep) add 6 to 8.
 */
public enum VerificationActionType {
    EXIT,
    CALL_WARNING_ACCEPTED,
    NO_CODE,
    SHOW_TERMS,
    RESEND_CODE,
    CODE_CHANGED,
    INPUT_CURRENT_PASSWORD,
    INPUT_MERGE_PASSWORD,
    AGREE_TO_MERGE
}
