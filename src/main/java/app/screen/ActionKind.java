package app.screen;

/**
 * Weight of a dialog action.
 */
public enum ActionKind {
    PRIMARY,
    SECONDARY
}
