package app.push;

/**
 * The handler of incoming push messages (PushNotificationController.messageHandler).
 */
public final class MessageHandler {
}
