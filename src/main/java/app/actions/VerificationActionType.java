package app.actions;

/**
 * What the passenger does on the code verification screen. VerificationPresenter handles 0 to 5
 * by ordinal; the contact change steps (PhoneVerificationStep) add 6 to 8.
 */
public enum VerificationActionType {
    BACK,
    CONFIRM_CALL,
    RESEND_CODE,
    SHOW_TERMS,
    CALL_AGAIN,
    CODE_CHANGED,
    SET_MERGE_CODE,
    SET_PASSWORD,
    CONFIRM_MERGE
}
