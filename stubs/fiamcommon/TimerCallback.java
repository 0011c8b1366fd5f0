// Stand-in for Firebase In-App Messaging Display's RenewableTimer.Callback (firebase-inappmessaging-display, not served): told when the impression timer runs out.
package fiamcommon;

public interface TimerCallback {
    void onFinish();
}
