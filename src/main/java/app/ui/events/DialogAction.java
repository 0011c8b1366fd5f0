package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum DialogAction {
    /**
     * Kinds of action a dialog can raise.
     */
    EXIT,
    SET_CVV,
    CONFIRM,
    OPEN_LINK,
    CLOSE_DIALOG;
}
