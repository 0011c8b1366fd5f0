package app.push;

/**
 * The store of the push token (PushNotificationController.tokenStore).
 */
public final class TokenStore {
}
