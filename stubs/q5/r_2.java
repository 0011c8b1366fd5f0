// Stand-in for FIAM's FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason (firebase-inappmessaging, not served): why a message failed to show.
package q5;

public enum r_2 {
    UNSPECIFIED_RENDER_ERROR,
    IMAGE_FETCH_ERROR,
    IMAGE_DISPLAY_ERROR,
    IMAGE_UNSUPPORTED_FORMAT
}
