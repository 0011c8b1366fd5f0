package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum ModeSelectAction {
    /**
     * Kinds of action on the mode selection screen.
     */
    EXIT,
    SELECT_MODE;
}
