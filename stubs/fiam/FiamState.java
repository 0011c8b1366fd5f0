// Stand-in for Firebase In-App Messaging Display's state (FirebaseInAppMessagingDisplay, firebase-inappmessaging-display, not served): the message on screen and its callbacks.
package fiam;

public class FiamState {
    /** The message on screen, null when none is. */
    public ShownMessage inAppMessage;
    /** The shown message's display callbacks (an app.tasks.DestinationAddressMode), null when none is. */
    public Object callbacks;

    /** A shown message: its campaign info. */
    public static class ShownMessage {
        public final Info info;

        public ShownMessage(Info info) {
            this.info = info;
        }
    }

    /** A campaign's info: its id. */
    public static class Info {
        public final Object id;

        public Info(Object id) {
            this.id = id;
        }
    }
}
