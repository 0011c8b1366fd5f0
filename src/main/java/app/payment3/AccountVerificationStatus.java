/*
 * Verification outcomes, each tied to a fixed integer code.
 */
package app.payment3;

public enum AccountVerificationStatus {
    ERROR(-1),
    SENT(0),
    NOT_REQUIRED(1),
    INVALID_PHONE(2),
    ALREADY_SENT(3),
    RE_CAPTCHA_TOKEN_INVALID(4),
    RE_CAPTCHA_REQUIRED(5),
    INVALID_EMAIL(6),
    ACCOUNT_EMAIL_IS_LOCKED(9),
    CALL_NOT_AVAILABLE(10),
    ACCOUNT_WITH_PHONE_DOES_NOT_EXIST(11),
    ACCOUNT_WITH_EMAIL_DOES_NOT_EXIST(12),
    TOO_MANY_ATTEMPTS(13),
    RE_CAPTCHA_ENTERPRISE_REQUIRED(14);

    /**
     * Codes are not consecutive: ERROR is -1, 7 and 8 are skipped, and the rest run 0 to 14.
     */
    public final int code;

    AccountVerificationStatus(int code) {
        this.code = code;
    }
}
