package app.stopactions;

/**
 * Actions on a stop of the route.
 */
public enum StopActionType {
    SET_STOP_POINT
}
