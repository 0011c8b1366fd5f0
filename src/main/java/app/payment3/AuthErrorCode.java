/*
 * Authorization failure reasons, each with a fixed integer code that differs from its ordinal,
 * since 6 is skipped and SERVER_ERROR uses 500.
 */
package app.payment3;

public enum AuthErrorCode {
    NO_REGISTRATION(1),

    ALREADY_REGISTERED(2),

    AUTH_ACCESS_DENIED(3),

    PUBLIC_REGISTRATION_IS_NOT_ALLOWED(4),

    PROFILE_ACCESS_DENIED(5),

    REDIRECT_TO_ANOTHER_APP(7),

    /**
     * General system error.
     */
    SERVER_ERROR(500);

    public final int code;

    AuthErrorCode(int code) {
        this.code = code;
    }
}
