package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum WebLinkAction {
    /**
     * Kinds of action on the web link screen.
     */
    EXIT,
    OPEN_URL;
}
