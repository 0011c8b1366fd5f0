package app.screen3;

/**
 * Events of the pickup details screen.
 */
public enum ScreenEventType {
    SUBMIT_PICKUP_DETAILS
}
