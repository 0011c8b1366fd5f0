package errors;

/**
 * An error the backend answered with: its code and message; the sign-up screen's verification
 * errors (ErrorInfo, ErrorMessage) are ones too, with their code only.
 */
public class ApiError {
    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
