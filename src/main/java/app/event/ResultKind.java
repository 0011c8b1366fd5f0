package app.event;

/**
 * Results a screen confirms.
 */
public enum ResultKind {
    SUCCESS_CONFIRMED
}
