// Stand-in for FIAM's FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType (firebase-inappmessaging, not served): how a message was dismissed.
package q5;

public enum q_2 {
    UNKNOWN_DISMISS_TYPE,
    AUTO,
    CLICK,
    SWIPE
}
