package app.push;

/**
 * A push request a controller holds (PushNotificationController's primary and secondary requests).
 */
public final class RequestHolder {
}
