package app.push;

/**
 * The location state a push controller holds (PushNotificationController.locationState).
 */
public final class LocationState {
}
