package app.presenter.state;

/**
 * States of the pickup and destination editing screen.
 */
public enum PickupDestinationState {
    SET_PICKUP_VALUE,
    SET_PICKUP_EDIT_VALUE,
    SET_PICKUP_STATE,
    SET_DESTINATION_VALUE,
    SET_DESTINATION_EDIT_VALUE,
    SET_DESTINATION_STATE,
    SET_CLOSE_BUTTON_AS_CROSS,
    SET_TOOLBAR_ACTION,
    SHOW_TOOLBAR_ACTION,
    SHOW_HINTS,
    SHOW_PROGRESS,
    SHOW_SERVICE_AVAILABILITY
}
