// Stand-in for Firebase In-App Messaging's display callbacks (FirebaseInAppMessagingDisplayCallbacks, firebase-inappmessaging, not served): told when a shown message counts as seen.
package app.tasks;

public interface DestinationAddressMode {
    /** The message was on screen long enough to count as an impression. */
    void notifyImpression();
}
