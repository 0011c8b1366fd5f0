package app.ui.events;

/**
 * Actions on a shown code.
 */
public enum CodeAction {
    COPY_CODE_TO_CLIPBOARD,
    REGENERATE_CODE;
}
