package app.event;

/**
 * Kinds of typed events; CUSTOM carries a message of its own.
 */
public enum EventType {
    CUSTOM,
    OBTAIN_IMAGE,
    DELETE_CURRENT_AVATAR
}
