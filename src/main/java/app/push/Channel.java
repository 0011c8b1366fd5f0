package app.push;

/**
 * The channel push notifications are shown on (PushNotificationController.channel).
 */
public final class Channel {
}
