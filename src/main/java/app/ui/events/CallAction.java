package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum CallAction {
    /**
     * Kinds of action on the call screen.
     */
    EXIT,
    CALL_PHONE;
}
