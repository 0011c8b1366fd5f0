package app.events;

/**
 * What a list controller did to its rows: updated, inserted or removed a range of them.
 */
public enum ListEvent {
    UPDATED,
    INSERTED,
    REMOVED
}
