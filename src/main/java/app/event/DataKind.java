package app.event;

/**
 * Kinds of data events.
 */
public enum DataKind {
}
