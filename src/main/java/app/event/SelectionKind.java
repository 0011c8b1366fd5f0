package app.event;

/**
 * Selections confirmed in a dialog.
 */
public enum SelectionKind {
    NO_COMPANIES_CONFIRM
}
