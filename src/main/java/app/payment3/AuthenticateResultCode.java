/*
 * Authentication outcomes with their wire codes. The codes are sparse, with no 2 and SERVER_ERROR
 * at 500, so ordinals and codes differ.
 */
package app.payment3;

public enum AuthenticateResultCode {
    OK(0),
    INVALID_TOKEN(1),
    ACCESS_DENIED(3),
    CODE_DOES_NOT_MATCH(4),
    CODE_IS_EXPIRED(5),
    TOO_MANY_ATTEMPTS(6),
    CODE_NOT_FOUND(7),
    INVALID_IDENTITY(8),
    NO_AVAILABLE_PROFILES(9),
    SERVER_ERROR(500);

    public final int code;

    AuthenticateResultCode(int code) {
        this.code = code;
    }
}
