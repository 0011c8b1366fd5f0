package app.ui.events;

/**
 * User interface event identifiers.
 *
 */
public enum ClipboardAction {
    /**
     * Kinds of action on the code screen, such as copying or regenerating it.
     */
    EXIT,
    COPY_CODE_TO_CLIPBOARD,
    REGENERATE_CODE;
}
