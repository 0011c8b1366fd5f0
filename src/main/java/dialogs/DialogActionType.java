package dialogs;

/**
 * Actions that a dialog of the profile screen asks for.
 */
public enum DialogActionType {
    REQUEST_PERMISSIONS
}
