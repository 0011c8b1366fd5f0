package app.events;

/**
 * Events of the items list screen.
 */
public enum ItemsEventType {
    SHOW_ITEMS
}
