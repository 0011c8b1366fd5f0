/*
 * Profile update outcomes, each tied to the integer code carried in responses. Codes 0 through 18
 * run without gaps, and REQUEST_FAILED stands apart at 100. fromCode turns a received code back
 * into its constant.
 */
package app.payment3;

public enum ProfileError {

    UPDATED(0),

    INVALID_PHONE(1),

    WRONG_PHONE_CODE(2),

    PHONE_IS_USED_BY_ANOTHER_ACCOUNT(3),

    INVALID_EMAIL(4),

    EMAIL_IS_USED_BY_ANOTHER_ACCOUNT(5),

    NO_AVAILABLE_LICENSE(6),

    PROFILE_ALREADY_EXISTS(7),

    WRONG_EMAIL_CODE(8),

    WRONG_CURRENT_PASSWORD(9),

    TOO_MANY_PHONE_VERIFICATION_ATTEMPTS(10),

    TOO_MANY_EMAIL_VERIFICATION_ATTEMPTS(11),

    PHONE_VERIFICATION_IS_EXPIRED(12),

    EMAIL_VERIFICATION_IS_EXPIRED(13),

    PHONE_VERIFICATION_IS_NOT_FOUND(14),

    EMAIL_VERIFICATION_IS_NOT_FOUND(15),

    WRONG_MERGE_ACCOUNT_PASSWORD(16),

    SIMILAR_PROFILE_EXISTS(17),

    INVALID_FULL_NAME(18),

    /**
     * The gap after 18 is deliberate: 100 is handled by its own branch in fromCode, so a new
     * constant with a code from 19 to 99 also needs a case there.
     */
    REQUEST_FAILED(100);

    /**
     * The numeric value sent over the wire. fromCode maps it back, so each code must match exactly
     * one constant.
     */
    public final int code;

    private ProfileError(int code) {
        this.code = code;
    }

    /**
     * Returns null for any code outside 0 to 18 and not 100, so callers must check for null before
     * use. For example, fromCode(100) takes the outer else and gives REQUEST_FAILED. fromCode(7)
     * reaches case 7 and gives PROFILE_ALREADY_EXISTS. fromCode(19) and fromCode(-1) both fall to
     * default and give null.
     */
    public static ProfileError fromCode(int code) {
        ProfileError error;
        // 100 is tested before the switch, so the switch only needs the dense range 0 to 18.
        if (code != 100) {
            switch (code) {
                case 0:
                    error = UPDATED;
                    break;
                case 1:
                    error = INVALID_PHONE;
                    break;
                case 2:
                    error = WRONG_PHONE_CODE;
                    break;
                case 3:
                    error = PHONE_IS_USED_BY_ANOTHER_ACCOUNT;
                    break;
                case 4:
                    error = INVALID_EMAIL;
                    break;
                case 5:
                    error = EMAIL_IS_USED_BY_ANOTHER_ACCOUNT;
                    break;
                case 6:
                    error = NO_AVAILABLE_LICENSE;
                    break;
                case 7:
                    error = PROFILE_ALREADY_EXISTS;
                    break;
                case 8:
                    error = WRONG_EMAIL_CODE;
                    break;
                case 9:
                    error = WRONG_CURRENT_PASSWORD;
                    break;
                case 10:
                    error = TOO_MANY_PHONE_VERIFICATION_ATTEMPTS;
                    break;
                case 11:
                    error = TOO_MANY_EMAIL_VERIFICATION_ATTEMPTS;
                    break;
                case 12:
                    error = PHONE_VERIFICATION_IS_EXPIRED;
                    break;
                case 13:
                    error = EMAIL_VERIFICATION_IS_EXPIRED;
                    break;
                case 14:
                    error = PHONE_VERIFICATION_IS_NOT_FOUND;
                    break;
                case 15:
                    error = EMAIL_VERIFICATION_IS_NOT_FOUND;
                    break;
                case 16:
                    error = WRONG_MERGE_ACCOUNT_PASSWORD;
                    break;
                case 17:
                    error = SIMILAR_PROFILE_EXISTS;
                    break;
                case 18:
                    error = INVALID_FULL_NAME;
                    break;
                // Unknown codes, including ones a newer peer might send, map to null rather than
                // throwing.
                default:
                    error = null;
            }
        } else {
            error = REQUEST_FAILED;
        }

        return error;
    }
}
