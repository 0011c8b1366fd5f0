package events;

/**
 * The value a change signal emits; it carries no data.
 */
public enum Signal {
    INSTANCE
}
