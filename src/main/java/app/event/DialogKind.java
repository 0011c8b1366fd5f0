package app.event;

/**
 * Dialogs whose answer comes back as an event.
 */
public enum DialogKind {
    CONFIRM_CALL
}
