package app.event;

/**
 * Kinds of toggle events.
 */
public enum ToggleKind {
}
