// Stand-in for firebase-config's FirebaseRemoteConfigServerException (Remote Config server error; firebase-config is not served).
package app.config.error;

public class FetchError extends Exception {
    public final int httpStatus;
    public final int code;

    public FetchError(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }
}
