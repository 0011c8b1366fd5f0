package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum ExitAction {
    /**
     * Single kind; the only action is leaving.
     */
    EXIT;
}
