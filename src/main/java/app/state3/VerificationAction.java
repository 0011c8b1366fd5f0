/*
 * Declares three verification constants: setting the code, allowing confirm, and a wrong-code
 * notice.
 */
package app.state3;

public enum VerificationAction {
    SET_VERIFICATION_CODE,
    ALLOW_CONFIRM,
    SHOW_WRONG_VERIFICATION_CODE,
}
