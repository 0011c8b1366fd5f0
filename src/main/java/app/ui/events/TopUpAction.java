package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum TopUpAction {
    /**
     * Kinds of action on the top up screen.
     */
    EXIT,
    SELECT_TOP_UP_METHOD;
}
