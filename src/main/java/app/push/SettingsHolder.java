package app.push;

/**
 * The push settings a controller holds (PushNotificationController.settings).
 */
public final class SettingsHolder {
}
