package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum MessageAction {
    /**
     * Kinds of action on the message composing screen.
     */
    NEW_MESSAGE_CHANGED,
    MESSAGE_VALIDATION_ERROR,
    SEND_NEW_MESSAGE,
    EXIT;
}
