// Stand-in for firebase-config's FirebaseRemoteConfigFetchThrottledException (Remote Config fetch throttled; firebase-config is not served).
package app.config.error;

public class ThrottledException extends Exception {
    public final long throttleEndTimeMillis;

    public ThrottledException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }
}
