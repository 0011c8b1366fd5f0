/*
 * The three outcomes of a location dialog: cancel, turn location on, or request permission.
 */
package location.permission;

public enum LocationDialogAction {
    CANCEL,
    TURN_ON_LOCATION,
    REQUEST_PERMISSION
}
