package app.statechange;

/**
 * Render messages of the share screen, handled by ordinal: the entered value's validation status,
 * the primary and the secondary list, the toolbar's enabled state, the two navigations, a link to
 * open and a confirmation to ask for. The presenter leaves the two loading kinds to the screen's
 * progress dialog.
 */
public enum ShareStateType {
    VALIDATION_STATUS,
    SHOW_PRIMARY_ITEMS,
    SHOW_SECONDARY_ITEMS,
    SHOW_PROGRESS,
    HIDE_PROGRESS,
    ENABLE_TOOLBAR,
    NAVIGATE_NEXT,
    OPEN_LINK,
    CONFIRM,
    NAVIGATE_BACK
}
