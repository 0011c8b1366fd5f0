package app.event;

/**
 * Kinds of screen events.
 */
public enum ScreenKind {
}
